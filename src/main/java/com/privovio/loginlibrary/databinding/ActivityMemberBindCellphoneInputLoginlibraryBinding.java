/*
 * Gives typed, non-null access to the views of the cellphone-input layout, including guidelines
 * and an included toolbar. inflate builds the view tree and hands its root to bind, which looks up
 * every required view by id in a fixed order and stops at the first one that is absent. When all
 * are found, they reach the final public fields through the private constructor; otherwise bind
 * throws, naming the missing id. The included toolbar is kept as its own nested binding rather
 * than as a raw View.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.CountryCodeDivideLineView;
import com.privovio.loginlibrary.view.bind.custom.EditTextBackgroundView;
import com.privovio.loginlibrary.view.bind.custom.InfoTextView;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.TermsTextView;

/**
 * Holds no state beyond references to views owned by the inflated tree; instances come only from
 * bind.
 */
public final class ActivityMemberBindCellphoneInputLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, it is non-null once constructed, because bind breaks out before
   * construction when any lookup returns null.
   */
  @NonNull
  public final CMoneyEditText cellphoneAccountEditText;

  @NonNull
  public final EditTextBackgroundView cellphoneAccountEditTextBackgroundView;

  @NonNull
  public final Guideline cellphoneAccountEditTextTopGuideline;

  @NonNull
  public final InfoTextView cellphoneAccountInputInfoTextView;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  @NonNull
  public final CountryCodeDivideLineView divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final Guideline fullLeftGuideline;

  @NonNull
  public final Guideline fullRightGuideline;

  @NonNull
  public final NextStepButton nextStepSendRequestButton;

  @NonNull
  public final TermsTextView privacyPolicyTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final Guideline suggestionWordTextViewTopGuideline;

  @NonNull
  public final TermsTextView termsAndTextView;

  @NonNull
  public final TermsTextView termsOfServiceTextView;

  @NonNull
  public final TermsTextView termsStartTextView;

  /**
   * Wraps the included toolbar layout, so its own child views are reached through this nested
   * binding rather than through this class.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  /**
   * Private so that every instance passes bind's lookups first; arguments arrive in the same order
   * as the fields.
   */
  private ActivityMemberBindCellphoneInputLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CMoneyEditText cellphoneAccountEditText,
      @NonNull EditTextBackgroundView cellphoneAccountEditTextBackgroundView,
      @NonNull Guideline cellphoneAccountEditTextTopGuideline,
      @NonNull InfoTextView cellphoneAccountInputInfoTextView,
      @NonNull Spinner cellphoneCountryCodeSpinner,
      @NonNull CountryCodeDivideLineView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline fullLeftGuideline, @NonNull Guideline fullRightGuideline,
      @NonNull NextStepButton nextStepSendRequestButton,
      @NonNull TermsTextView privacyPolicyTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull TermsTextView termsAndTextView, @NonNull TermsTextView termsOfServiceTextView,
      @NonNull TermsTextView termsStartTextView,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphoneAccountEditText = cellphoneAccountEditText;
    this.cellphoneAccountEditTextBackgroundView = cellphoneAccountEditTextBackgroundView;
    this.cellphoneAccountEditTextTopGuideline = cellphoneAccountEditTextTopGuideline;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.fullLeftGuideline = fullLeftGuideline;
    this.fullRightGuideline = fullRightGuideline;
    this.nextStepSendRequestButton = nextStepSendRequestButton;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.termsAndTextView = termsAndTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.termsStartTextView = termsStartTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means root layout params declared in the XML are not generated, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityMemberBindCellphoneInputLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBindCellphoneInputLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params can be built for it, but false so attaching stays
    // under this method's control.
    View root = inflater.inflate(R.layout.activity_member_bind_cellphone_input_loginlibrary, parent, false);
    // Only here is parent dereferenced, so a null parent with attachToParent true fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView, and the result casts rootView itself to
   * ConstraintLayout, so the argument must be the root of this layout.
   */
  @NonNull
  public static ActivityMemberBindCellphoneInputLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Falling out of this labeled block happens only through break; a complete set of views leaves
    // through the return inside.
    missingId: {
      // id is assigned before each lookup so that, on failure, it still names the view that was
      // not found.
      id = R.id.cellphone_account_editText;
      CMoneyEditText cellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditText == null) {
        break missingId;
      }

      // Each step repeats the same pattern of setting id, looking up and breaking on null, so a
      // missing view stops all later lookups.
      id = R.id.cellphone_account_editText_background_view;
      EditTextBackgroundView cellphoneAccountEditTextBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextBackgroundView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_top_guideline;
      Guideline cellphoneAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_account_input_info_textView;
      InfoTextView cellphoneAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      CountryCodeDivideLineView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.full_left_guideline;
      Guideline fullLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fullLeftGuideline == null) {
        break missingId;
      }

      id = R.id.full_right_guideline;
      Guideline fullRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fullRightGuideline == null) {
        break missingId;
      }

      // Example: if the eight views above are present but this button is absent, id holds
      // R.id.nextStep_sendRequest_button at the break, the eight later lookups never run, and the
      // message names this id.
      id = R.id.nextStep_sendRequest_button;
      NextStepButton nextStepSendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepSendRequestButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_textView;
      TermsTextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.privacy_top_guideline;
      Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (privacyTopGuideline == null) {
        break missingId;
      }

      id = R.id.send_request_button_top_guideline;
      Guideline sendRequestButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView_top_guideline;
      Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.terms_and_textView;
      TermsTextView termsAndTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_service_textView;
      TermsTextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.terms_start_textView;
      TermsTextView termsStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsStartTextView == null) {
        break missingId;
      }

      // The include is found like any other child, as a plain View, before it is wrapped.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The found include root is handed to the toolbar binding's own bind, and this nested
      // binding, not the View, is what the holder keeps.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // Arguments follow the constructor's order; adjacent ones of the same type, such as the
      // guidelines, would still compile if swapped, so order matters when editing.
      return new ActivityMemberBindCellphoneInputLoginlibraryBinding((ConstraintLayout) rootView,
          cellphoneAccountEditText, cellphoneAccountEditTextBackgroundView,
          cellphoneAccountEditTextTopGuideline, cellphoneAccountInputInfoTextView,
          cellphoneCountryCodeSpinner, divideLineCellphoneCountryCodeDivideLineView,
          fullLeftGuideline, fullRightGuideline, nextStepSendRequestButton, privacyPolicyTextView,
          privacyTopGuideline, sendRequestButtonTopGuideline, suggestionWordTextViewTopGuideline,
          termsAndTextView, termsOfServiceTextView, termsStartTextView, binding_toolbarInclude);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the readable name, for example ending in
    // id/nextStep_sendRequest_button for the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
