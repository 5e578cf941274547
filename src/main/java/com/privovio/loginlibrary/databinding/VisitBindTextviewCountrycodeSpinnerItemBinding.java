/*
 * Binds the collapsed spinner item layout, whose root is itself the TextView, and exposes it both
 * through getRoot and as text1. Unlike the dropdown row it accepts any TextView, including
 * subclasses such as CheckedTextView.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;

public final class VisitBindTextviewCountrycodeSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private VisitBindTextviewCountrycodeSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visit_bind_textview_countrycode_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindTextviewCountrycodeSpinnerItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would be cast and stored, failing only later at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup here, because text1 is the root itself. A layout whose root is not a TextView
    // fails with ClassCastException at this cast.
    TextView text1 = (TextView) rootView;

    return new VisitBindTextviewCountrycodeSpinnerItemBinding((TextView) rootView, text1);
  }
}
