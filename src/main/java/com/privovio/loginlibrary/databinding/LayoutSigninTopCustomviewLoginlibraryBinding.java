/*
 * Wraps the inflated sign-in top layout, a ConstraintLayout root holding an image view and a
 * guideline, in an object with typed fields. Both inflate methods build the root and hand it to
 * bind, which can also be called directly on an existing view. bind looks up each child by id and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the missing resource, and a root that is not a ConstraintLayout fails the cast.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutSigninTopCustomviewLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself rather than a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout loginCustomTopConstrainLayout;

  @NonNull
  public final ImageView signInCustomTopImageView;

  @NonNull
  public final Guideline signInImageViewTopGuideline;

  private LayoutSigninTopCustomviewLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginCustomTopConstrainLayout,
      @NonNull ImageView signInCustomTopImageView,
      @NonNull Guideline signInImageViewTopGuideline) {
    this.rootView = rootView;
    this.loginCustomTopConstrainLayout = loginCustomTopConstrainLayout;
    this.signInCustomTopImageView = signInCustomTopImageView;
    this.signInImageViewTopGuideline = signInImageViewTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. Attaching happens on the next lines only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_signin_top_customview_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSigninTopCustomviewLoginlibraryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    missingId: {
      ConstraintLayout loginCustomTopConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.signIn_customTop_imageView;
      ImageView signInCustomTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (signInCustomTopImageView == null) {
        break missingId;
      }

      id = R.id.signIn_imageView_top_guideline;
      Guideline signInImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (signInImageViewTopGuideline == null) {
        break missingId;
      }

      return new LayoutSigninTopCustomviewLoginlibraryBinding((ConstraintLayout) rootView,
          loginCustomTopConstrainLayout, signInCustomTopImageView, signInImageViewTopGuideline);
    }
    // Only a break reaches this point, so id still holds the lookup that failed. If the image view
    // is found but the guideline is not, the message carries the guideline's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
