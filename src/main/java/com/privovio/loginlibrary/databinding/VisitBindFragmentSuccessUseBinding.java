/*
 * Binds a success-screen layout: the inflate overloads build the view tree, and bind checks it for
 * every required guideline, button, image and text view and the toolbar include before building an
 * immutable holder. Lookups run in a fixed order, and the first missing id ends the search with an
 * exception that names it. The root view doubles as the successUsePageConstraintLayout field, and
 * the toolbar is kept as its own nested binding.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class VisitBindFragmentSuccessUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  @NonNull
  public final Guideline successSignUpButtonTopGuideline;

  @NonNull
  public final Button successStartButton;

  @NonNull
  public final ConstraintLayout successUsePageConstraintLayout;

  @NonNull
  public final VisitBindLayoutCenterTitleToolbarBinding toolbarInclude;

  @NonNull
  public final ImageView verifySuccessImageView;

  @NonNull
  public final Guideline verifySuccessImgaeViewTopGuideline;

  @NonNull
  public final TextView verifySuccessTextView;

  /**
   * Only bind calls this, after each argument was found non-null.
   */
  private VisitBindFragmentSuccessUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull Guideline successSignUpButtonTopGuideline, @NonNull Button successStartButton,
      @NonNull ConstraintLayout successUsePageConstraintLayout,
      @NonNull VisitBindLayoutCenterTitleToolbarBinding toolbarInclude,
      @NonNull ImageView verifySuccessImageView,
      @NonNull Guideline verifySuccessImgaeViewTopGuideline,
      @NonNull TextView verifySuccessTextView) {
    this.rootView = rootView;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.successSignUpButtonTopGuideline = successSignUpButtonTopGuideline;
    this.successStartButton = successStartButton;
    this.successUsePageConstraintLayout = successUsePageConstraintLayout;
    this.toolbarInclude = toolbarInclude;
    this.verifySuccessImageView = verifySuccessImageView;
    this.verifySuccessImgaeViewTopGuideline = verifySuccessImgaeViewTopGuideline;
    this.verifySuccessTextView = verifySuccessTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.visit_bind_fragment_success_use, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindFragmentSuccessUseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.success_left_guideline;
      Guideline successLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successLeftGuideline == null) {
        break missingId;
      }

      id = R.id.success_right_guideline;
      Guideline successRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successRightGuideline == null) {
        break missingId;
      }

      id = R.id.success_sign_up_button_top_guideline;
      Guideline successSignUpButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (successSignUpButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.success_start_button;
      Button successStartButton = ViewBindings.findChildViewById(rootView, id);
      if (successStartButton == null) {
        break missingId;
      }

      // This cast runs before the toolbar and later lookups, so a root of another type throws
      // ClassCastException before those ids can be reported missing.
      ConstraintLayout successUsePageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Binding the toolbar before the remaining lookups means an error inside the included layout
      // surfaces before a missing image or text view is detected.
      VisitBindLayoutCenterTitleToolbarBinding binding_toolbarInclude = VisitBindLayoutCenterTitleToolbarBinding.bind(toolbarInclude);

      id = R.id.verify_success_imageView;
      ImageView verifySuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImageView == null) {
        break missingId;
      }

      id = R.id.verify_success_imgaeView_top_guideline;
      Guideline verifySuccessImgaeViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessImgaeViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_success_textView;
      TextView verifySuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifySuccessTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is passed both as the
      // private root and as successUsePageConstraintLayout.
      return new VisitBindFragmentSuccessUseBinding((ConstraintLayout) rootView,
          successLeftGuideline, successRightGuideline, successSignUpButtonTopGuideline,
          successStartButton, successUsePageConstraintLayout, binding_toolbarInclude,
          verifySuccessImageView, verifySuccessImgaeViewTopGuideline, verifySuccessTextView);
    }
    // id still holds the first missing view's id; for a missing start button the message ends in
    // id/success_start_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
