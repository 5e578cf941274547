/*
 * Binds the country-code dropdown item layout, whose root is itself a CountryCodeCheckedTextView,
 * so there are no children to look up. The inflate methods create the root and pass it to bind.
 * bind rejects a null view and casts it, so text1 and the root are the same object.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.CountryCodeCheckedTextView;

public final class TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final CountryCodeCheckedTextView rootView;

  /**
   * The layout's only view, reachable under the name text1 as well as through getRoot.
   */
  @NonNull
  public final CountryCodeCheckedTextView text1;

  private TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding(
      @NonNull CountryCodeCheckedTextView rootView, @NonNull CountryCodeCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CountryCodeCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException, not the
    // NullPointerException used for a null root.
    CountryCodeCheckedTextView text1 = (CountryCodeCheckedTextView) rootView;

    return new TextviewCountrycodeSpinnerDropdownItemLoginlibraryBinding((CountryCodeCheckedTextView) rootView,
         text1);
  }
}
