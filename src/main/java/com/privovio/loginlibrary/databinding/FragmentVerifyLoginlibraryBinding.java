/*
 * Holds typed references to the views of the fragment_verify_loginlibrary layout, so callers reach
 * its buttons, guidelines, code input and included toolbar without doing their own lookups.
 * Callers get an instance from either inflate overload, which inflates the layout and hands the
 * root to bind, or by calling bind on a root that is already inflated. bind looks up every
 * required child in a fixed order and fails on the first one that is absent. A built instance
 * therefore has every field set.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Instances come only from bind, because the constructor is private, and the final fields
 * reference the views inside the tree that was passed to bind.
 */
public final class FragmentVerifyLoginlibraryBinding implements ViewBinding {
  /**
   * This is the same object as verifyPageConstraintLayout; both come from casting the root that
   * bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backToLoginButton;

  @NonNull
  public final Button reSendVerifyCodeButton;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  @NonNull
  public final Guideline successLeftGuideline;

  @NonNull
  public final Guideline successRightGuideline;

  /**
   * A nested binding over the included toolbar layout, whose root is the child carrying the id
   * toolbar_include.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final TextView verifyAccountTextView;

  @NonNull
  public final EditText verifyCodeEditText;

  @NonNull
  public final Guideline verifyCodeEditTextTopGuideline;

  @NonNull
  public final TextView verifyCodeInputInfoTextView;

  @NonNull
  public final TextView verifyEditTextBackgroundTextView;

  @NonNull
  public final Group verifyInputGroup;

  @NonNull
  public final TextView verifyMessageInfoTextView;

  @NonNull
  public final Guideline verifyMessageInfoTopGuideline;

  /**
   * This is not looked up by id; bind sets it to the root itself, because the child search only
   * looks below the root.
   */
  @NonNull
  public final ConstraintLayout verifyPageConstraintLayout;

  /**
   * Private so that every instance passes through the checks in bind; the arguments are stored
   * unchanged.
   */
  private FragmentVerifyLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backToLoginButton, @NonNull Button reSendVerifyCodeButton,
      @NonNull Button sendRequestButton, @NonNull Guideline sendRequestButtonTopGuideLine,
      @NonNull Guideline successLeftGuideline, @NonNull Guideline successRightGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull TextView verifyAccountTextView, @NonNull EditText verifyCodeEditText,
      @NonNull Guideline verifyCodeEditTextTopGuideline,
      @NonNull TextView verifyCodeInputInfoTextView,
      @NonNull TextView verifyEditTextBackgroundTextView, @NonNull Group verifyInputGroup,
      @NonNull TextView verifyMessageInfoTextView, @NonNull Guideline verifyMessageInfoTopGuideline,
      @NonNull ConstraintLayout verifyPageConstraintLayout) {
    this.rootView = rootView;
    this.backToLoginButton = backToLoginButton;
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
    this.verifyEditTextBackgroundTextView = verifyEditTextBackgroundTextView;
    this.verifyInputGroup = verifyInputGroup;
    this.verifyMessageInfoTextView = verifyMessageInfoTextView;
    this.verifyMessageInfoTopGuideline = verifyMessageInfoTopGuideline;
    this.verifyPageConstraintLayout = verifyPageConstraintLayout;
  }

  /**
   * Returns the root of the inflated layout, which is the view to attach or to return as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters have nothing to resolve against, and
   * the result is not attached anywhere.
   */
  @NonNull
  public static FragmentVerifyLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, which lets parent supply the root's
   * layout parameters, then adds the root by hand. attachToParent true needs a non-null parent,
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentVerifyLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout file that lacks any required id fails here instead
    // of later.
    return bind(root);
  }

  /**
   * Looks children up in the order below and stops at the first one missing. The labelled block
   * sends every failure to one shared error path after the block, while a full match returns from
   * inside it. The root must be a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentVerifyLoginlibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed; the block cannot end any other way
    // because it closes with a return.
    missingId: {
      id = R.id.back_to_login_button;
      Button backToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginButton == null) {
        break missingId;
      }

      id = R.id.reSend_verifyCode_button;
      Button reSendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.sendRequest_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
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

      // The include's root carries toolbar_include, so it is found as a plain View and passed to
      // the nested bind. That bind throws on its own if the toolbar's children are missing.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      id = R.id.verify_account_textView;
      TextView verifyAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountTextView == null) {
        break missingId;
      }

      id = R.id.verify_code_editText;
      EditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_code_editText_top_guideline;
      Guideline verifyCodeEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.verify_code_input_info_textView;
      TextView verifyCodeInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_editText_background_textView;
      TextView verifyEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.verify_input_group;
      Group verifyInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputGroup == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_textView;
      TextView verifyMessageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTextView == null) {
        break missingId;
      }

      id = R.id.verify_messageInfo_top_guideline;
      Guideline verifyMessageInfoTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessageInfoTopGuideline == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches below rootView and would
      // not match the root itself.
      ConstraintLayout verifyPageConstraintLayout = (ConstraintLayout) rootView;

      return new FragmentVerifyLoginlibraryBinding((ConstraintLayout) rootView, backToLoginButton,
          reSendVerifyCodeButton, sendRequestButton, sendRequestButtonTopGuideLine,
          successLeftGuideline, successRightGuideline, binding_toolbarInclude, verifyAccountTextView,
          verifyCodeEditText, verifyCodeEditTextTopGuideline, verifyCodeInputInfoTextView,
          verifyEditTextBackgroundTextView, verifyInputGroup, verifyMessageInfoTextView,
          verifyMessageInfoTopGuideline, verifyPageConstraintLayout);
    }
    // Turns the last id tried into its full resource name, for example
    // package:id/verify_input_group when the group is absent, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without back_to_login_button stops at the first lookup, and the
    // message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
