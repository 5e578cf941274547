/*
 * Holds typed references to the views of the email registration screen layout, so callers can
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or hands an already inflated root straight to
 * bind. bind looks up each required view by id in a fixed order and wraps the two included
 * sub-layouts in their own binding objects. Only then does it call the private constructor, so an
 * instance exists only once every lookup has succeeded. On the first view it cannot find, it
 * throws with that view's resource name instead of returning.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Each instance is immutable once built: all fields are final and are set once by the private
 * constructor. A new inflate or bind call gives a separate instance over a separate or re-bound
 * view tree.
 */
public final class FragmentRegistryEmailLoginlinbraryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as
   * registryEmailConstraintLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyHasAccountTextView;

  @NonNull
  public final Guideline divideLineTopGuideline;

  @NonNull
  public final Guideline emailAccountEditTextTopGuideline;

  @NonNull
  public final TextView emailAccountErrorInfoTextView;

  @NonNull
  public final TextView emailAccountInputInfoTextView;

  @NonNull
  public final ConstraintLayout fbSignInConstraintLayout;

  @NonNull
  public final TextView fbSignInTextView;

  @NonNull
  public final Button goToCellphoneButton;

  @NonNull
  public final ImageView goToCellphoneButtonIconImageView;

  @NonNull
  public final TextView goToCellphoneButtonInfoTextView;

  @NonNull
  public final ConstraintLayout googleSignInConstraintLayout;

  @NonNull
  public final TextView googleSignInTextView;

  @NonNull
  public final Button guestButton;

  /**
   * A ConstraintLayout Group holds no content of its own. Changing its visibility applies that
   * visibility to every view it references in the layout.
   */
  @NonNull
  public final Group guestButtonGroup;

  @NonNull
  public final TextView guestButtonTextTextView;

  @NonNull
  public final ImageView guestIconImageView;

  /**
   * A nested binding for the included loading layout, built from the include's root view, so its
   * child views are reached through this object.
   */
  @NonNull
  public final LoginLibraryLayoutLoadingBinding loadingInclude;

  @NonNull
  public final Guideline moreActionButtonFirstTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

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
  public final EditText registryEmailAccountEditText;

  /**
   * This is not a child lookup. bind fills it by casting the root itself, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout registryEmailConstraintLayout;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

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
   * A nested binding for the included toolbar layout, bound from the view found under the
   * toolbar_include id.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  private FragmentRegistryEmailLoginlinbraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyHasAccountTextView, @NonNull Guideline divideLineTopGuideline,
      @NonNull Guideline emailAccountEditTextTopGuideline,
      @NonNull TextView emailAccountErrorInfoTextView,
      @NonNull TextView emailAccountInputInfoTextView,
      @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
      @NonNull Button goToCellphoneButton, @NonNull ImageView goToCellphoneButtonIconImageView,
      @NonNull TextView goToCellphoneButtonInfoTextView,
      @NonNull ConstraintLayout googleSignInConstraintLayout,
      @NonNull TextView googleSignInTextView, @NonNull Button guestButton,
      @NonNull Group guestButtonGroup, @NonNull TextView guestButtonTextTextView,
      @NonNull ImageView guestIconImageView,
      @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
      @NonNull Guideline moreActionButtonFirstTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView, @NonNull CheckBox policyApproveCheckBox,
      @NonNull TextView privacyLicenseTextTextView, @NonNull TextView privacyServiceStartTextView,
      @NonNull Guideline privacyTopGuideline, @NonNull EditText registryEmailAccountEditText,
      @NonNull ConstraintLayout registryEmailConstraintLayout,
      @NonNull Guideline registryFullLeftGuideline, @NonNull Guideline registryFullRightGuideline,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull TextView suggestionWordTextView,
      @NonNull Guideline suggestionWordTextViewTopGuideline,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
    this.rootView = rootView;
    this.alreadyHasAccountTextView = alreadyHasAccountTextView;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.emailAccountEditTextTopGuideline = emailAccountEditTextTopGuideline;
    this.emailAccountErrorInfoTextView = emailAccountErrorInfoTextView;
    this.emailAccountInputInfoTextView = emailAccountInputInfoTextView;
    this.fbSignInConstraintLayout = fbSignInConstraintLayout;
    this.fbSignInTextView = fbSignInTextView;
    this.goToCellphoneButton = goToCellphoneButton;
    this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
    this.goToCellphoneButtonInfoTextView = goToCellphoneButtonInfoTextView;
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
    this.registryEmailAccountEditText = registryEmailAccountEditText;
    this.registryEmailConstraintLayout = registryEmailConstraintLayout;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.suggestionWordTextView = suggestionWordTextView;
    this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * This narrows the ViewBinding return type from View to ConstraintLayout, so callers get the
   * root layout's own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes no parent. The inflater then has no parent from which to build layout params, so
   * the root's layout_ attributes take effect only once the view is added to a container.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // the parent. The parent, when given, only supplies layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_registry_email_loginlinbrary, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to the parent when attachToParent was
    // true.
    return bind(root);
  }

  /**
   * Checks the required ids in the fixed order written below, so when several views are missing,
   * only the first in that order is reported. The returned fields point at the live views under
   * rootView; nothing is copied.
   */
  @NonNull
  public static FragmentRegistryEmailLoginlinbraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful path returns from inside this block, so the code after the block runs only
    // after a break. At that point id still holds the id assigned just before the failed lookup.
    missingId: {
      id = R.id.already_has_account_textView;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id. Assigning the result to a typed local casts it, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      TextView alreadyHasAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHasAccountTextView == null) {
        break missingId;
      }

      id = R.id.divideLine_top_guideline;
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.email_account_editText_top_guideline;
      Guideline emailAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.email_account_error_Info_textView;
      TextView emailAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.email_account_input_info_textView;
      TextView emailAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountInputInfoTextView == null) {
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

      id = R.id.go_to_cellphone_button;
      Button goToCellphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButton == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_icon_imageView;
      ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.goTo_cellphone_button_info_textView;
      TextView goToCellphoneButtonInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goToCellphoneButtonInfoTextView == null) {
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

      // An include is looked up as a plain View, because its type here is only known as the root
      // of the included layout.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children. A missing child there throws
      // from that binding, naming the child's id rather than loading_include.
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

      // The two divider lines are plain Views, so only their presence is checked, not their class.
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

      id = R.id.registry_email_account_editText;
      EditText registryEmailAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryEmailAccountEditText == null) {
        break missingId;
      }

      // No id is assigned and nothing is looked up, because the child search does not cover the
      // root itself. If the root is not a ConstraintLayout, the cast throws ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout registryEmailConstraintLayout = (ConstraintLayout) rootView;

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

      // The toolbar include is checked last, so a fault inside it surfaces only after all other
      // views were found.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      // The rootView cast is passed twice, as the private root and as
      // registryEmailConstraintLayout, which makes both fields refer to one object.
      return new FragmentRegistryEmailLoginlinbraryBinding((ConstraintLayout) rootView,
          alreadyHasAccountTextView, divideLineTopGuideline, emailAccountEditTextTopGuideline,
          emailAccountErrorInfoTextView, emailAccountInputInfoTextView,
          fbSignInConstraintLayout, fbSignInTextView, goToCellphoneButton,
          goToCellphoneButtonIconImageView, goToCellphoneButtonInfoTextView,
          googleSignInConstraintLayout, googleSignInTextView, guestButton, guestButtonGroup,
          guestButtonTextTextView, guestIconImageView, binding_loadingInclude,
          moreActionButtonFirstTopGuideline, nextStepButton, otherWayInfoTextView,
          otherWayLeftDivideLineView, otherWayRightDivideLineView, policyApproveCheckBox,
          privacyLicenseTextTextView, privacyServiceStartTextView, privacyTopGuideline,
          registryEmailAccountEditText, registryEmailConstraintLayout, registryFullLeftGuideline,
          registryFullRightGuideline, sendRequestButtonTopGuideline, serviceLicenseTextTextView,
          servicePrivacyAndTextView, suggestionWordTextView, suggestionWordTextViewTopGuideline,
          binding_toolbarInclude);
    }
    // This runs only after a break. For example, if the already-has-account text view is absent,
    // the first check breaks with id still set to R.id.already_has_account_textView, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the missing view's name, not as a
    // null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
