/*
 * Binds the layout_login_top_customview_loginlibrary layout: a ConstraintLayout root with one
 * ImageView inside it. The root is kept both as rootView and as loginCustomTopConstrainLayout.
 * inflate builds the layout and passes its root to bind. bind throws, naming
 * login_customTop_imageView, if that child is absent.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutLoginTopCustomviewLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout loginCustomTopConstrainLayout;

  @NonNull
  public final ImageView loginCustomTopImageView;

  private LayoutLoginTopCustomviewLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginCustomTopConstrainLayout,
      @NonNull ImageView loginCustomTopImageView) {
    this.rootView = rootView;
    this.loginCustomTopConstrainLayout = loginCustomTopConstrainLayout;
    this.loginCustomTopImageView = loginCustomTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent can supply the root's layout parameters, then adds
   * the root by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutLoginTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_top_customview_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginTopCustomviewLoginlibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast, not searched for, because the child search does not match the root view.
      ConstraintLayout loginCustomTopConstrainLayout = (ConstraintLayout) rootView;

      // This is the only lookup, so it is the only id the error path can report.
      id = R.id.login_customTop_imageView;
      ImageView loginCustomTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginCustomTopImageView == null) {
        break missingId;
      }

      return new LayoutLoginTopCustomviewLoginlibraryBinding((ConstraintLayout) rootView,
          loginCustomTopConstrainLayout, loginCustomTopImageView);
    }
    // Reached only when the image view is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
