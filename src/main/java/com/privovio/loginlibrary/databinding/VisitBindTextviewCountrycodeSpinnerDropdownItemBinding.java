/*
 * Binds a spinner dropdown row whose whole layout is one CheckedTextView, so no child lookup is
 * needed. bind checks for null, casts the root, and stores that same object as both the root and
 * text1.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;

public final class VisitBindTextviewCountrycodeSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as rootView, so changing text1 changes the view getRoot returns.
   */
  @NonNull
  public final CheckedTextView text1;

  private VisitBindTextviewCountrycodeSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null succeeds in Java and would otherwise store null
    // silently; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new VisitBindTextviewCountrycodeSpinnerDropdownItemBinding((CheckedTextView) rootView,
        text1);
  }
}
