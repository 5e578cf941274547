/*
 * Binds the layout R.layout.fragment_forgorpassword_loginlibrary to typed references for its two
 * edit texts, spinner, tab layout, button, text views, Group, guidelines and included toolbar.
 * inflate loads the layout and passes the root to bind. bind resolves every required child by id,
 * wraps the toolbar include in its own binding, and only then calls the private constructor.
 * Binding is all or nothing: the first absent id ends it with a NullPointerException naming that
 * id, and a root that is not a ConstraintLayout ends it with a cast failure. The resulting object
 * holds only final references into the tree that getRoot returns.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;
import com.google.android.material.tabs.TabLayout;

/**
 * One field per required view, all set once by the private constructor. bind is the only place
 * that creates an instance.
 */
public final class FragmentForgorpasswordLoginlibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot for the ViewBinding interface; it is the same object as
   * forgotPasswordPageConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner cellphoneCountryCodeSpinner;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references. It is
   * still looked up like the other views, and its absence also fails binding.
   */
  @NonNull
  public final Group cellphoneEditGroup;

  @NonNull
  public final TextView divideLineCellphoneCountryCodeDivideLineView;

  /**
   * Guidelines are layout anchors with no drawn content, yet bind treats each as required, just
   * like the input views.
   */
  @NonNull
  public final Guideline editTextTopGuideLine;

  @NonNull
  public final AppCompatEditText forgotPasswordCellphoneEditText;

  @NonNull
  public final TextView forgotPasswordCellphoneEditTextBackgroundTextView;

  @NonNull
  public final AppCompatEditText forgotPasswordEmailEditText;

  /**
   * Assigned from the root by cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordPageConstraintLayout;

  @NonNull
  public final TabLayout forgotPasswordTabLayout;

  @NonNull
  public final Guideline infoMessageTopGuideLine;

  @NonNull
  public final TextView pageInfoTextView;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final Guideline sendRequestButtonTopGuideLine;

  /**
   * A binding of the included toolbar layout, built by that class's bind on the include's root
   * view.
   */
  @NonNull
  public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

  @NonNull
  public final Guideline typingTypeTabTopGuideLine;

  private FragmentForgorpasswordLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner cellphoneCountryCodeSpinner, @NonNull Group cellphoneEditGroup,
      @NonNull TextView divideLineCellphoneCountryCodeDivideLineView,
      @NonNull Guideline editTextTopGuideLine,
      @NonNull AppCompatEditText forgotPasswordCellphoneEditText,
      @NonNull TextView forgotPasswordCellphoneEditTextBackgroundTextView,
      @NonNull AppCompatEditText forgotPasswordEmailEditText,
      @NonNull ConstraintLayout forgotPasswordPageConstraintLayout,
      @NonNull TabLayout forgotPasswordTabLayout, @NonNull Guideline infoMessageTopGuideLine,
      @NonNull TextView pageInfoTextView, @NonNull Button sendRequestButton,
      @NonNull Guideline sendRequestButtonTopGuideLine,
      @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude,
      @NonNull Guideline typingTypeTabTopGuideLine) {
    this.rootView = rootView;
    this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
    this.cellphoneEditGroup = cellphoneEditGroup;
    this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
    this.editTextTopGuideLine = editTextTopGuideLine;
    this.forgotPasswordCellphoneEditText = forgotPasswordCellphoneEditText;
    this.forgotPasswordCellphoneEditTextBackgroundTextView = forgotPasswordCellphoneEditTextBackgroundTextView;
    this.forgotPasswordEmailEditText = forgotPasswordEmailEditText;
    this.forgotPasswordPageConstraintLayout = forgotPasswordPageConstraintLayout;
    this.forgotPasswordTabLayout = forgotPasswordTabLayout;
    this.infoMessageTopGuideLine = infoMessageTopGuideLine;
    this.pageInfoTextView = pageInfoTextView;
    this.sendRequestButton = sendRequestButton;
    this.sendRequestButtonTopGuideLine = sendRequestButtonTopGuideLine;
    this.toolbarInclude = toolbarInclude;
    this.typingTypeTabTopGuideLine = typingTypeTabTopGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgorpasswordLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgorpasswordLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the returned view equal to the
    // layout root, which bind casts and searches. Passing the parent still lets the inflater
    // create matching layout params.
    View root = inflater.inflate(R.layout.fragment_forgorpassword_loginlibrary, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen ids in the written order, then builds the binding. The root is cast midway
   * rather than first, so a wrong root type surfaces only after the earlier lookups pass.
   */
  @NonNull
  public static FragmentForgorpasswordLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.cellphone_countryCode_spinner;
      // findChildViewById searches the root's descendants by id and returns the view as the
      // declared type. A view with this id but a different class fails with ClassCastException at
      // the assignment rather than a null.
      AppCompatSpinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.cellphone_edit_group;
      Group cellphoneEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneEditGroup == null) {
        break missingId;
      }

      id = R.id.divideLine_cellphone_countryCodeDivideLineView;
      TextView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineCellphoneCountryCodeDivideLineView == null) {
        break missingId;
      }

      id = R.id.editText_top_guideLine;
      Guideline editTextTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTopGuideLine == null) {
        break missingId;
      }

      id = R.id.forgotPassword_cellphone_editText;
      AppCompatEditText forgotPasswordCellphoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCellphoneEditText == null) {
        break missingId;
      }

      id = R.id.forgotPassword_cellphone_editText_background_textView;
      TextView forgotPasswordCellphoneEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordCellphoneEditTextBackgroundTextView == null) {
        break missingId;
      }

      id = R.id.forgotPassword_email_editText;
      AppCompatEditText forgotPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailEditText == null) {
        break missingId;
      }

      // No id check: a root that is not a ConstraintLayout throws ClassCastException here, after
      // the seven earlier lookups have succeeded.
      ConstraintLayout forgotPasswordPageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.forgotPassword_tabLayout;
      TabLayout forgotPasswordTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTabLayout == null) {
        break missingId;
      }

      id = R.id.info_message_top_guideLine;
      Guideline infoMessageTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTopGuideLine == null) {
        break missingId;
      }

      id = R.id.pageInfo_textView;
      TextView pageInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoTextView == null) {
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

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs before the final guideline is checked. So a failure inside the
      // toolbar include is raised before a missing typingType_tab_top_guideLine could be reported.
      LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

      id = R.id.typingType_tab_top_guideLine;
      Guideline typingTypeTabTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (typingTypeTabTopGuideLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView is cast again for the private
      // root field, giving the same object as forgotPasswordPageConstraintLayout.
      return new FragmentForgorpasswordLoginlibraryBinding((ConstraintLayout) rootView,
          cellphoneCountryCodeSpinner, cellphoneEditGroup, divideLineCellphoneCountryCodeDivideLineView,
          editTextTopGuideLine, forgotPasswordCellphoneEditText,
          forgotPasswordCellphoneEditTextBackgroundTextView, forgotPasswordEmailEditText,
          forgotPasswordPageConstraintLayout, forgotPasswordTabLayout, infoMessageTopGuideLine,
          pageInfoTextView, sendRequestButton, sendRequestButtonTopGuideLine,
          binding_toolbarInclude, typingTypeTabTopGuideLine);
    }
    // For example, a layout lacking sendRequest_button leaves id at R.id.sendRequest_button, so
    // the message ends in id/sendRequest_button and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
