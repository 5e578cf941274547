/*
 * Binds a screen holding a WebView under a toolbar include. inflate builds the layout, and bind
 * checks that both children exist before building an immutable holder, or throws with the resource
 * name of the first one missing.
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

public final class VisitBindFragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; nothing in this class loads a page or changes WebView settings.
   */
  @NonNull
  public final WebView showUrlWebView;

  @NonNull
  public final VisitBindLayoutCenterTitleToolbarBinding toolbarInclude;

  private VisitBindFragmentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView showUrlWebView, @NonNull VisitBindLayoutCenterTitleToolbarBinding toolbarInclude) {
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
  public static VisitBindFragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; parent, when given, only
    // supplies layout parameters, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.visit_bind_fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The WebView is checked first, so when both views are missing, show_url_webView is the one
      // named.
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
      // Any exception from the nested bind propagates unchanged.
      VisitBindLayoutCenterTitleToolbarBinding binding_toolbarInclude = VisitBindLayoutCenterTitleToolbarBinding.bind(toolbarInclude);

      // The root is cast only here, after both lookups succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new VisitBindFragmentWebBinding((ConstraintLayout) rootView, showUrlWebView,
          binding_toolbarInclude);
    }
    // id holds the first missing view; for a missing toolbar the message ends in
    // id/toolbar_include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
