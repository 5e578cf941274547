/*
 * Gives typed access to every widget of the cellphone registration layout, so screen code reads
 * fields instead of looking views up itself. A caller either calls inflate, which builds the view
 * tree from the layout resource and passes it to bind, or hands an already inflated tree to bind
 * directly. bind finds each required child by id in a fixed order, wraps the two included
 * sub-layouts in their own binding objects, and calls the private constructor only when every
 * lookup succeeded. If any view is absent it throws instead of returning a partly filled object.
 * All fields are final and set once, so a binding reflects the tree it was built from and is not
 * refreshed if that tree later changes.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
 * Implements ViewBinding, whose getRoot returns the layout's top ConstraintLayout. Every public
 * field is non-null once an instance exists, because bind reaches the constructor only after all
 * of its null checks pass.
 */
public final class FragmentRegistryCellphoneLoginlibraryBinding implements ViewBinding {
  /**
   * Top of the bound tree, the same object that registryPhoneConstraintLayout holds, since bind
   * casts the one rootView argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyHasAccountTextView;

  @NonNull
  public final TextView cellphoneAccountEditTextBackgroundTextView;

  @NonNull
  public final Guideline cellphoneAccountEditTextTopGuideline;

  @NonNull
  public final TextView cellphoneAccountErrorInfoTextView;

  @NonNull
  public final TextView cellphoneAccountInputInfoTextView;

  @NonNull
  public final Spinner cellphoneCountryCodeSpinner;

  @NonNull
  public final Button cellphoneGoToEmailButton;

  /**
   * Typed as TextView by this binding, so the layout element with this id has to be a TextView or
   * a subclass; any other type would fail the cast when bind assigns the lookup result.
   */
  @NonNull
  public final TextView divideLineCellphoneCountryCodeDivideLineView;

  @NonNull
  public final Guideline divideLineTopGuideline;

  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView fbSignInTextView;

  @NonNull
  public final ImageView goToCellphoneButtonIconImageView;

  @NonNull
  public final TextView goToEmailInfoTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  @NonNull
  public final TextView googleSignInTextView;

  @NonNull
  public final Button guestButton;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility or elevation set on it is applied to
   * the views it references, so the guest entry's pieces can be shown or hidden together through
   * this one field.
   */
  @NonNull
  public final Group guestButtonGroup;

  @NonNull
  public final TextView guestButtonTextTextView;

  @NonNull
  public final ImageView guestIconImageView;

  /**
   * Holds the nested binding for the included loading layout rather than the raw include view, so
   * widgets inside that layout are reached through this object's own fields.
   */
  @NonNull
  public final LoginLibraryLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Guideline moreActionButtonFirstTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

  /**
   * Typed only as View, so only View methods are available here without a further cast by the
   * caller.
   */
  @NonNull
  public final View otherWayLeftDivideLineView;

  @NonNull
  public final View otherWayRightDivideLineView;

  @NonNull
  public final CheckBox policyApproveCheckBox;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacyServiceStartTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final EditText registryCellphoneAccountEditText;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

  /**
   * Not a separate child: bind fills it with the root itself, so changes made through it and
   * through getRoot act on the same view.
   */
  @NonNull
  public final ConstraintLayout registryPhoneConstraintLayout;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  @NonNull
  public final TextView suggestionWordTextView;

  @NonNull
  public final Guideline suggestionWordTextViewTopGuideline;

  /**
   * Nested binding for the included toolbar layout, built in bind from the include's root view in
   * the same way as loadingInclude.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. The
   * parameter list is purely positional and many neighbouring parameters share the type TextView
   * or Guideline, so swapping two of them would still compile while wiring fields to the wrong
   * widgets.
   */
  private FragmentRegistryCellphoneLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyHasAccountTextView,
      @NonNull TextView cellphoneAccountEditTextBackgroundTextView,
      @NonNull Guideline cellphoneAccountEditTextTopGuideline,
      @NonNull TextView cellphoneAccountErrorInfoTextView,
      @NonNull TextView cellphoneAccountInputInfoTextView,
      @NonNull Spinner cellphoneCountryCodeSpinner, @NonNull Button cellphoneGoToEmailButton,
      @NonNull TextView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline divideLineTopGuideline,
      @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
      @NonNull ImageView goToCellphoneButtonIconImageView,
      @NonNull TextView goToEmailInfoTextView,
      @NonNull ConstraintLayout googleSignInConstraintLayout,
      @NonNull TextView googleSignInTextView, @NonNull Button guestButton,
      @NonNull Group guestButtonGroup, @NonNull TextView guestButtonTextTextView,
      @NonNull ImageView guestIconImageView,
      @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
      @NonNull Guideline moreActionButtonFirstTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView, @NonNull CheckBox policyApproveCheckBox,
      @NonNull TextView privacyLicenseTextTextView,
      @NonNull TextView privacyServiceStartTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull EditText registryCellphoneAccountEditText,
      @NonNull Guideline registryFullLeftGuideline,
      @NonNull Guideline registryFullRightGuideline,
      @NonNull ConstraintLayout registryPhoneConstraintLayout,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull TextView suggestionWordTextView,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.alreadyHasAccountTextView = alreadyHasAccountTextView;
    this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
    this.cellphoneAccountEditTextTopGuideline = cellphoneAccountEditTextTopGuideline;
    this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
    this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.cellphoneGoToEmailButton = cellphoneGoToEmailButton;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.fbSignInTextView = fbSignInTextView;
    this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
    this.goToEmailInfoTextView = goToEmailInfoTextView;
    this.googleSignInConstraintLayout = googleSignInConstraintLayout;
    this.googleSignInTextView = googleSignInTextView;
    this.guestButton = guestButton;
    this.guestButtonGroup = guestButtonGroup;
    this.guestButtonTextTextView = guestButtonTextTextView;
    this.guestIconImageView = guestIconImageView;
    this.loadingInclude = loadingInclude;
    this.moreActionButtonFirstTopGuideline = moreActionButtonFirstTopGuideline;
    this.nextStepButton = nextStepButton;
    this.otherWayInfoTextView = otherWayInfoTextView;
    this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
    this.otherWayRightDivideLineView = otherWayRightDivideLineView;
    this.policyApproveCheckBox = policyApproveCheckBox;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacyServiceStartTextView = privacyServiceStartTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.registryPhoneConstraintLayout = registryPhoneConstraintLayout;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextView = suggestionWordTextView;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Returns the tree's top view, the one bind received and cast, rather than any child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is created without a
   * parent's layout params and is left unattached; the caller decides where to add it.
   */
  @NonNull
  public static FragmentRegistryCellphoneLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistryCellphoneLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested, because
    // LayoutInflater returns the parent itself when it attaches; inflating unattached keeps root
    // pointing at the layout's own top view, which bind needs. A non-null parent still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.fragment_registry_cellphone_loginlibrary, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, since a null parent reaches addView and throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same views that were
    // just added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistryCellphoneLoginlibraryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // still holds the id that was just tried, which the error path turns into a name.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out of it, skipping the
    // return and falling through to the throw below. Normal completion of the block is impossible
    // because it ends in a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = R.id.already_has_account_textView;
      // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
      // no view has the id; the generic result is cast to the declared type at this assignment.
      TextView alreadyHasAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHasAccountTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_background_textView;
      TextView cellphoneAccountEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_editText_top_guideline;
      Guideline cellphoneAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_account_error_info_textView;
      TextView cellphoneAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_account_input_info_textView;
      TextView cellphoneAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneAccountInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.cellphone_countryCode_spinner;
      Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.cellphone_goTo_email_button;
      Button cellphoneGoToEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneGoToEmailButton == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      TextView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.divideLine_top_guideline;
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.fb_sign_in_constraintLayout;
      ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fb_sign_in_textView;
      TextView fbSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbSignInTextView == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_icon_imageView;
      ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.goTo_email_info_textView;
      TextView goToEmailInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goToEmailInfoTextView == null) {
        break missingId;
      }

      id = R.id.google_sign_in_constraintLayout;
      ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInConstraintLayout == null) {
        break missingId;
      }

      id = R.id.google_sign_in_textView;
      TextView googleSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInTextView == null) {
        break missingId;
      }

      id = R.id.guest_button;
      Button guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.guest_button_group;
      Group guestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestButtonGroup == null) {
        break missingId;
      }

      id = R.id.guest_button_text_textView;
      TextView guestButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestButtonTextTextView == null) {
        break missingId;
      }

      id = R.id.guest_icon_imageView;
      ImageView guestIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestIconImageView == null) {
        break missingId;
      }

      // The include is first found as a plain View under the id given to the include tag, then
      // wrapped; a null here means the include itself is absent from the tree.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Turns the include's root view into its own binding; the widgets inside the loading layout
      // are resolved by that class, not by this method.
      LoginLibraryLayoutLoadingBinding binding_loadingInclude = LoginLibraryLayoutLoadingBinding.bind(loadingInclude);

      id = R.id.more_action_button_first_top_guideline;
      Guideline moreActionButtonFirstTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moreActionButtonFirstTopGuideline == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.other_way_info_textView;
      TextView otherWayInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayInfoTextView == null) {
        break missingId;
      }

      id = R.id.other_way_left_divideLine_view;
      View otherWayLeftDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayLeftDivideLineView == null) {
        break missingId;
      }

      id = R.id.other_way_right_divideLine_view;
      View otherWayRightDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (otherWayRightDivideLineView == null) {
        break missingId;
      }

      id = R.id.policy_approve_checkBox;
      CheckBox policyApproveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (policyApproveCheckBox == null) {
        break missingId;
      }

      id = R.id.privacy_license_text_textView;
      TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.privacy_service_start_textView;
      TextView privacyServiceStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyServiceStartTextView == null) {
        break missingId;
      }

      id = R.id.privacy_top_guideline;
      Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (privacyTopGuideline == null) {
        break missingId;
      }

      id = R.id.registry_cellphone_account_editText;
      EditText registryCellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryCellphoneAccountEditText == null) {
        break missingId;
      }

      id = R.id.registry_full_left_guideline;
      Guideline registryFullLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registryFullLeftGuideline == null) {
        break missingId;
      }

      id = R.id.registry_full_right_guideline;
      Guideline registryFullRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registryFullRightGuideline == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as this field, so it can never be
      // the missing view. The cast assumes the layout's top element is a ConstraintLayout,
      // otherwise it fails with ClassCastException.
      ConstraintLayout registryPhoneConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.send_request_button_top_guideline;
      Guideline sendRequestButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.service_license_text_textView;
      TextView serviceLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.service_privacy_and_textView;
      TextView servicePrivacyAndTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicePrivacyAndTextView == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView;
      TextView suggestionWordTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextView == null) {
        break missingId;
      }

      id = R.id.suggestion_word_textView_top_guideline;
      Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (suggestionWordTextViewTopGuideline == null) {
        break missingId;
      }

      // Same pattern as the loading include: found as a plain View by its include id before being
      // wrapped in its own binding.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives a null view.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // Reached only when every lookup above succeeded. The root is cast once more for the
      // rootView parameter and the two include arguments are the wrapped bindings, not the raw
      // views; the argument order must match the constructor's parameter order exactly.
      return new FragmentRegistryCellphoneLoginlibraryBinding((ConstraintLayout) rootView,
          alreadyHasAccountTextView, cellphoneAccountEditTextBackgroundTextView,
          cellphoneAccountEditTextTopGuideline, cellphoneAccountErrorInfoTextView,
          cellphoneAccountInputInfoTextView, cellphoneCountryCodeSpinner, cellphoneGoToEmailButton,
          divideLineCellphoneCountryCodeDivideLineView, divideLineTopGuideline,
          fbSignInConstraintLayout, fbSignInTextView, goToCellphoneButtonIconImageView,
          goToEmailInfoTextView, googleSignInConstraintLayout, googleSignInTextView, guestButton,
          guestButtonGroup, guestButtonTextTextView, guestIconImageView, binding_loadingInclude,
          moreActionButtonFirstTopGuideline, nextStepButton, otherWayInfoTextView,
          otherWayLeftDivideLineView, otherWayRightDivideLineView, policyApproveCheckBox,
          privacyLicenseTextTextView, privacyServiceStartTextView, privacyTopGuideline,
          registryCellphoneAccountEditText, registryFullLeftGuideline, registryFullRightGuideline,
          registryPhoneConstraintLayout, sendRequestButtonTopGuideline,
          serviceLicenseTextTextView, servicePrivacyAndTextView, suggestionWordTextView,
          suggestionWordTextViewTopGuideline, binding_toolbarInclude);
    }
    // Only reached by a break, so id holds the first id that had no view. getResourceName gives
    // the full "package:type/entry" form; for example, if the country code spinner is absent, id
    // is R.id.cellphone_countryCode_spinner and the name ends in
    // ":id/cellphone_countryCode_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a binding with unresolved
    // fields; the message carries the resource name so the absent view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
