/*
 * Gives typed, non-null access to the views of the cellphone-verify layout, among them guidelines
 * and an included toolbar. inflate creates the tree and passes its root to bind, which looks up
 * each required view by id in a fixed order, stops at the first absent one and throws with its
 * resource name. The toolbar include is bound into its own nested binding partway through that
 * sequence. When every lookup succeeds, the private constructor stores the results in final public
 * fields.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.CellphoneTextView;
import com.privovio.loginlibrary.view.bind.custom.EditTextBackgroundView;
import com.privovio.loginlibrary.view.bind.custom.InfoTextView;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.ResendButton;

/**
 * Instances exist only through bind, so every field refers to a view that was found under the
 * root.
 */
public final class ActivityMemberBindCellphoneVerifyLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ResendButton reSendVerifyCodeButton;

  @NonNull
  public final NextStepButton sendRequestButton;

  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  /**
   * Nested binding over the included toolbar layout; its children are reached through it, not
   * through this class.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final CellphoneTextView verifyAccountTextView;

  /**
   * Like the other view fields, it is non-null after construction, because bind breaks out on any
   * null lookup.
   */
  @NonNull
  public final CMoneyEditText verifyCodeEditText;

  @NonNull
  public final Guideline verifyCodeEditTextTopGuideline;

  @NonNull
  public final InfoTextView verifyCodeInputInfoTextView;

  @NonNull
  public final EditTextBackgroundView verifyEditTextBackgroundView;

  @NonNull
  public final InfoTextView verifyMessageInfoTextView;

  @NonNull
  public final Guideline verifyMessageInfoTopGuideline;

  /**
   * Private; the parameters follow the same order as both the fields and bind's lookups.
   */
  private ActivityMemberBindCellphoneVerifyLoginlibraryBinding(
      @NonNull ConstraintLayout rootView, @NonNull ResendButton reSendVerifyCodeButton,
      @NonNull NextStepButton sendRequestButton,
      @NonNull Guideline sendRequestButtonTopGuideLine, @NonNull Guideline successLeftGuideline,
      @NonNull Guideline successRightGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull CellphoneTextView verifyAccountTextView, @NonNull CMoneyEditText verifyCodeEditText,
      @NonNull Guideline verifyCodeEditTextTopGuideline,
      @NonNull InfoTextView verifyCodeInputInfoTextView,
      @NonNull EditTextBackgroundView verifyEditTextBackgroundView,
      @NonNull InfoTextView verifyMessageInfoTextView,
      @NonNull Guideline verifyMessageInfoTopGuideline) {
    this.rootView = rootView;
    this.reSendVerifyCodeButton = reSendVerifyCodeButton;
    this.sendRequestButton = sendRequestButton;
    this.sendRequestButtonTopGuideLine = sendRequestButtonTopGuideLine;
    this.successLeftGuideline = successLeftGuideline;
    this.successRightGuideline = successRightGuideline;
    this.toolbarInclude = toolbarInclude;
    this.verifyAccountTextView = verifyAccountTextView;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeEditTextTopGuideline = verifyCodeEditTextTopGuideline;
    this.verifyCodeInputInfoTextView = verifyCodeInputInfoTextView;
    this.verifyEditTextBackgroundView = verifyEditTextBackgroundView;
    this.verifyMessageInfoTextView = verifyMessageInfoTextView;
    this.verifyMessageInfoTopGuideline = verifyMessageInfoTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBindCellphoneVerifyLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves root layout params from the XML ungenerated and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBindCellphoneVerifyLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done below by hand.
    View root = inflater.inflate(R.layout.activity_member_bind_cellphone_verify_loginlibrary, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: lookups search below rootView, and a successful result casts
   * rootView to ConstraintLayout.
   */
  @NonNull
  public static ActivityMemberBindCellphoneVerifyLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The return inside is the only normal way out; a break skips it and lands on the error path
    // with id set.
    missingId: {
      // Reassigning id before every lookup keeps it naming the view whose lookup failed.
      id = R.id.reSend_verifyCode_button;
      ResendButton reSendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button;
      NextStepButton sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button_top_guideLine;
      Guideline sendRequestButtonTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideLine == null) {
        break missingId;
      }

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

      id = R.id.toolbar_include;
      // The include is located as a plain View first, then wrapped below.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar is wrapped here, in the middle of the sequence, so its nested bind runs before
      // the seven later views are looked up.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // Example: with the six views above present and this one absent, id holds
      // R.id.verify_account_textView at the break, the remaining six lookups are skipped, and the
      // message names this id.
      id = R.id.verify_account_textView;
      CellphoneTextView verifyAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountTextView == null) {
        break missingId;
      }

      id = R.id.verify_code_editText;
      CMoneyEditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_code_editText_top_guideline;
      Guideline verifyCodeEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_code_input_info_textView;
      InfoTextView verifyCodeInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_editText_background_view;
      EditTextBackgroundView verifyEditTextBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditTextBackgroundView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_textView;
      InfoTextView verifyMessageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_top_guideline;
      Guideline verifyMessageInfoTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTopGuideline == null) {
        break missingId;
      }

      // Arguments must match the constructor's order; the several Guideline and InfoTextView
      // arguments would still compile if swapped.
      return new ActivityMemberBindCellphoneVerifyLoginlibraryBinding((ConstraintLayout) rootView,
          reSendVerifyCodeButton, sendRequestButton, sendRequestButtonTopGuideLine,
          successLeftGuideline, successRightGuideline, binding_toolbarInclude, verifyAccountTextView,
          verifyCodeEditText, verifyCodeEditTextTopGuideline, verifyCodeInputInfoTextView,
          verifyEditTextBackgroundView, verifyMessageInfoTextView, verifyMessageInfoTopGuideline);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For the traced case, the message ends in id/verify_account_textView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
