/*
 * Binds the country-code spinner item layout, whose whole content is its root
 * CountryCodeSpinnerTextView. inflate creates that root and passes it to bind. bind rejects a null
 * view and casts the root, so text1 and getRoot return the same object.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;
import com.privovio.loginlibrary.view.custom.CountryCodeSpinnerTextView;

public final class TextviewCountrycodeSpinnerItemLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final CountryCodeSpinnerTextView rootView;

  @NonNull
  public final CountryCodeSpinnerTextView text1;

  private TextviewCountrycodeSpinnerItemLoginlibraryBinding(
      @NonNull CountryCodeSpinnerTextView rootView, @NonNull CountryCodeSpinnerTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CountryCodeSpinnerTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewCountrycodeSpinnerItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerItemLoginlibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params. The explicit addView
    // below does the attaching, so a null parent only works while attachToParent is false.
    View root = inflater.inflate(R.layout.textview_countrycode_spinner_item_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewCountrycodeSpinnerItemLoginlibraryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, since nothing is looked up by
    // id.
    CountryCodeSpinnerTextView text1 = (CountryCodeSpinnerTextView) rootView;

    return new TextviewCountrycodeSpinnerItemLoginlibraryBinding((CountryCodeSpinnerTextView) rootView,
         text1);
  }
}
