/*
 * Binds the registration layout, a ConstraintLayout. It holds a password and a repeat-password
 * EditText with info and error TextViews, several buttons, divider views, licence TextViews,
 * Guidelines and an included toolbar layout. Both inflate overloads end in bind, which finds each
 * required view by id in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming it. The included toolbar is bound by delegating to
 * VisitBindLayoutCenterTitleToolbarBinding.bind, so it is exposed as a nested binding rather than
 * a view. A returned instance therefore holds a non-null reference in every field.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Every field is final and set once in the constructor, and the class keeps no other state, so one
 * instance stays tied to the view tree it was bound to.
 */
public final class VisitBindLayoutRegistryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. Its type matches the cast in bind, so the layout's root
   * element must stay a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helper views that are not drawn. Keeping them as fields lets
   * callers move them at runtime with Guideline methods such as setGuidelinePercent or
   * setGuidelineBegin, which shifts every view constrained to them.
   */
  @NonNull
  public final Guideline cellphonePasswordAgainEditTextTopGuideline;

  @NonNull
  public final Guideline cellphonePasswordEditTextTopGuideline;

  @NonNull
  public final Guideline divideLineTopGuideline;

  /**
   * An ImageView, so callers can swap its drawable with setImageResource or setImageDrawable.
   */
  @NonNull
  public final ImageView fbIconImageView;

  @NonNull
  public final Button fbRegistryButton;

  @NonNull
  public final TextView fbRegistryButtonTextTextView;

  @NonNull
  public final Guideline fbRegistryButtonTopGuideline;

  @NonNull
  public final Guideline goToEmailButtonTopGuideline;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final TextView otherWayInfoTextView;

  /**
   * Typed as plain View, so only View-level calls such as setVisibility or setBackgroundColor are
   * available without a cast.
   */
  @NonNull
  public final View otherWayLeftDivideLineView;

  @NonNull
  public final View otherWayRightDivideLineView;

  /**
   * Each password EditText is paired with its own info TextView and error TextView, four fields in
   * total, each looked up separately in bind.
   */
  @NonNull
  public final TextView passwordAgainErrorInfoTextView;

  @NonNull
  public final TextView passwordAgainInputInfoTextView;

  @NonNull
  public final TextView passwordErrorInfoTextView;

  @NonNull
  public final TextView passwordInputInfoTextView;

  @NonNull
  public final TextView privacyLicenseTextTextView;

  @NonNull
  public final TextView privacySecviceStartTextView;

  @NonNull
  public final Guideline privacyTopGuideline;

  @NonNull
  public final Guideline registryFullLeftGuideline;

  @NonNull
  public final Guideline registryFullRightGuideline;

  /**
   * EditText fields whose typed content is read with getText(); the binding itself does no
   * validation or comparison of the two.
   */
  @NonNull
  public final EditText registryPasswordAgainEditText;

  @NonNull
  public final EditText registryPasswordEditText;

  @NonNull
  public final Guideline sendRequestButtonTopGuideline;

  @NonNull
  public final TextView serviceLicenseTextTextView;

  @NonNull
  public final TextView servicePrivacyAndTextView;

  /**
   * A nested binding, not a View. Its getRoot is the included layout's ConstraintLayout, and its
   * normalToolbar and toolbarTitleTextView fields reach the toolbar views.
   */
  @NonNull
  public final VisitBindLayoutCenterTitleToolbarBinding toolbarInclude;

  /**
   * Private, so the only way to get an instance is bind, after all lookups have succeeded. The
   * parameter order must match the argument order in bind: many neighbouring parameters share a
   * type, so a swap would still compile.
   */
  private VisitBindLayoutRegistryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cellphonePasswordAgainEditTextTopGuideline,
      @NonNull Guideline cellphonePasswordEditTextTopGuideline,
      @NonNull Guideline divideLineTopGuideline, @NonNull ImageView fbIconImageView,
      @NonNull Button fbRegistryButton, @NonNull TextView fbRegistryButtonTextTextView,
      @NonNull Guideline fbRegistryButtonTopGuideline,
      @NonNull Guideline goToEmailButtonTopGuideline, @NonNull Button nextStepButton,
      @NonNull TextView otherWayInfoTextView, @NonNull View otherWayLeftDivideLineView,
      @NonNull View otherWayRightDivideLineView, @NonNull TextView passwordAgainErrorInfoTextView,
      @NonNull TextView passwordAgainInputInfoTextView, @NonNull TextView passwordErrorInfoTextView,
      @NonNull TextView passwordInputInfoTextView, @NonNull TextView privacyLicenseTextTextView,
      @NonNull TextView privacySecviceStartTextView, @NonNull Guideline privacyTopGuideline,
      @NonNull Guideline registryFullLeftGuideline,
      @NonNull Guideline registryFullRightGuideline,
      @NonNull EditText registryPasswordAgainEditText,
      @NonNull EditText registryPasswordEditText,
      @NonNull Guideline sendRequestButtonTopGuideline,
      @NonNull TextView serviceLicenseTextTextView, @NonNull TextView servicePrivacyAndTextView,
      @NonNull VisitBindLayoutCenterTitleToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.cellphonePasswordAgainEditTextTopGuideline = cellphonePasswordAgainEditTextTopGuideline;
    this.cellphonePasswordEditTextTopGuideline = cellphonePasswordEditTextTopGuideline;
    this.divideLineTopGuideline = divideLineTopGuideline;
    this.fbIconImageView = fbIconImageView;
    this.fbRegistryButton = fbRegistryButton;
    this.fbRegistryButtonTextTextView = fbRegistryButtonTextTextView;
    this.fbRegistryButtonTopGuideline = fbRegistryButtonTopGuideline;
    this.goToEmailButtonTopGuideline = goToEmailButtonTopGuideline;
    this.nextStepButton = nextStepButton;
    this.otherWayInfoTextView = otherWayInfoTextView;
    this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
    this.otherWayRightDivideLineView = otherWayRightDivideLineView;
    this.passwordAgainErrorInfoTextView = passwordAgainErrorInfoTextView;
    this.passwordAgainInputInfoTextView = passwordAgainInputInfoTextView;
    this.passwordErrorInfoTextView = passwordErrorInfoTextView;
    this.passwordInputInfoTextView = passwordInputInfoTextView;
    this.privacyLicenseTextTextView = privacyLicenseTextTextView;
    this.privacySecviceStartTextView = privacySecviceStartTextView;
    this.privacyTopGuideline = privacyTopGuideline;
    this.registryFullLeftGuideline = registryFullLeftGuideline;
    this.registryFullRightGuideline = registryFullRightGuideline;
    this.registryPasswordAgainEditText = registryPasswordAgainEditText;
    this.registryPasswordEditText = registryPasswordEditText;
    this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
    this.serviceLicenseTextTextView = serviceLicenseTextTextView;
    this.servicePrivacyAndTextView = servicePrivacyAndTextView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static VisitBindLayoutRegistryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_width and
    // layout_height attributes are not applied until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindLayoutRegistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a non-null parent is used only to
    // create matching LayoutParams.
    View root = inflater.inflate(R.layout.visit_bind_layout_registry, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    // Attaching here rather than inside inflate keeps the value passed to bind the inflated view
    // itself, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating makes any missing id fail at creation time instead of at first
    // use.
    return bind(root);
  }

  @NonNull
  public static VisitBindLayoutRegistryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // The lookups run top to bottom. The first null result breaks out of this block with id still
    // set to that view's id, so later views are never searched.
    missingId: {
      id = R.id.cellphone_password_again_editText_top_guideline;
      Guideline cellphonePasswordAgainEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphonePasswordAgainEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.cellphone_password_editText_top_guideline;
      Guideline cellphonePasswordEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cellphonePasswordEditTextTopGuideline == null) {
        break missingId;
      }

      id = R.id.divideLine_top_guideline;
      Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopGuideline == null) {
        break missingId;
      }

      id = R.id.fb_icon_imageView;
      ImageView fbIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbIconImageView == null) {
        break missingId;
      }

      id = R.id.fb_registry_button;
      Button fbRegistryButton = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButton == null) {
        break missingId;
      }

      id = R.id.fb_registry_button_text_textView;
      TextView fbRegistryButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButtonTextTextView == null) {
        break missingId;
      }

      id = R.id.fb_registry_button_top_guideline;
      Guideline fbRegistryButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fbRegistryButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.goTo_email_button_top_guideline;
      Guideline goToEmailButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (goToEmailButtonTopGuideline == null) {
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

      id = R.id.password_again_error_info_textView;
      TextView passwordAgainErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.password_again_input_info_textView;
      TextView passwordAgainInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.password_error_info_textView;
      TextView passwordErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorInfoTextView == null) {
        break missingId;
      }

      id = R.id.password_input_info_textView;
      TextView passwordInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputInfoTextView == null) {
        break missingId;
      }

      id = R.id.privacy_license_text_textView;
      TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyLicenseTextTextView == null) {
        break missingId;
      }

      id = R.id.privacy_secvice_start_textView;
      TextView privacySecviceStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacySecviceStartTextView == null) {
        break missingId;
      }

      id = R.id.privacy_top_guideline;
      Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (privacyTopGuideline == null) {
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

      id = R.id.registry_password_again_editText;
      EditText registryPasswordAgainEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryPasswordAgainEditText == null) {
        break missingId;
      }

      id = R.id.registry_password_editText;
      EditText registryPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (registryPasswordEditText == null) {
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

      // The include tag's id lands on the included layout's root, so it is looked up as a plain
      // View and then handed to the nested bind.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // If the included layout lacks normal_toolbar or toolbar_title_textView, the nested bind
      // throws its own NullPointerException naming that id, which propagates from here without
      // passing through missingId. An included root that is not a ConstraintLayout throws
      // ClassCastException.
      VisitBindLayoutCenterTitleToolbarBinding binding_toolbarInclude = VisitBindLayoutCenterTitleToolbarBinding.bind(toolbarInclude);

      // The root cast throws ClassCastException for any other root type. By this point all 27
      // looked-up views are known to be non-null.
      return new VisitBindLayoutRegistryBinding((ConstraintLayout) rootView,
          cellphonePasswordAgainEditTextTopGuideline, cellphonePasswordEditTextTopGuideline,
          divideLineTopGuideline, fbIconImageView, fbRegistryButton, fbRegistryButtonTextTextView,
          fbRegistryButtonTopGuideline, goToEmailButtonTopGuideline, nextStepButton,
          otherWayInfoTextView, otherWayLeftDivideLineView, otherWayRightDivideLineView,
          passwordAgainErrorInfoTextView, passwordAgainInputInfoTextView, passwordErrorInfoTextView,
          passwordInputInfoTextView, privacyLicenseTextTextView, privacySecviceStartTextView,
          privacyTopGuideline, registryFullLeftGuideline, registryFullRightGuideline,
          registryPasswordAgainEditText, registryPasswordEditText, sendRequestButtonTopGuideline,
          serviceLicenseTextTextView, servicePrivacyAndTextView, binding_toolbarInclude);
    }
    // Reached only via a break. Example: if every view up to next_step_button is found but
    // other_way_info_textView is missing, id holds R.id.other_way_info_textView. getResourceName
    // turns it into a package:id/other_way_info_textView string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
