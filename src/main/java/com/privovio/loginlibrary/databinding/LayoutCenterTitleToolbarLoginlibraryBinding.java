/*
 * Holds typed references to the layout_center_title_toolbar_loginlibrary layout: a Toolbar and a
 * TitleTextView under a ConstraintLayout root. The other bindings reuse it by calling bind on the
 * root of an include. Callers can also build it alone with inflate. bind fails with a
 * NullPointerException that names the first missing child id.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.TitleTextView;

public final class LayoutCenterTitleToolbarLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar normalToolbar;

  /**
   * Typed as the library's TitleTextView, so a view of a different class under
   * toolbar_title_textView fails the cast in bind.
   */
  @NonNull
  public final TitleTextView toolbarTitleTextView;

  private LayoutCenterTitleToolbarLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar normalToolbar, @NonNull TitleTextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.normalToolbar = normalToolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent can supply layout parameters, then adds the root
   * itself; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_center_title_toolbar_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When an enclosing binding calls this, rootView is the view that carries the include's id, so
   * that view must itself be a ConstraintLayout for the cast below.
   */
  @NonNull
  public static LayoutCenterTitleToolbarLoginlibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // normal_toolbar is looked up first, so if both children are missing the error names
    // normal_toolbar.
    missingId: {
      id = R.id.normal_toolbar;
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TitleTextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new LayoutCenterTitleToolbarLoginlibraryBinding((ConstraintLayout) rootView,
          normalToolbar, toolbarTitleTextView);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
