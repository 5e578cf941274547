/*
 * Holds typed references to the fragment_web_loginlibrary layout: its WebView and a nested binding
 * for the included toolbar. The inflate overloads inflate the layout and pass the root to bind.
 * bind checks both required children and throws, naming the first missing id, so a built instance
 * has both fields set.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class FragmentWebLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView showUrlWebView;

  /**
   * Built from the included toolbar's root, which is found by the id toolbar_include.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  private FragmentWebLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView showUrlWebView,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.showUrlWebView = showUrlWebView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent can supply the root's layout parameters, then adds
   * the root itself when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static FragmentWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the current lookup, a null result breaks to the shared error path, and the root is
   * cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentWebLoginlibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.show_url_webView;
      WebView showUrlWebView = ViewBindings.findChildViewById(rootView, id);
      if (showUrlWebView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind does its own checks, so a toolbar missing normal_toolbar or
      // toolbar_title_textView throws from there and names that id.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      return new FragmentWebLoginlibraryBinding((ConstraintLayout) rootView, showUrlWebView,
          binding_toolbarInclude);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
