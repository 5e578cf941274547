/*
 * Binds the layout_forgotpassword_tabitem_loginlirary layout, whose children use the platform ids
 * android.R.id.icon and android.R.id.text1 rather than library ids. The root is exposed twice, as
 * rootView and as forgotPasswordTabCustomViewConstraintLayout. bind fails with a
 * NullPointerException naming whichever of the two children is missing first.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutForgotpasswordTabitemLoginliraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind rather than found, because the child search does not match the
   * root.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordTabCustomViewConstraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  private LayoutForgotpasswordTabitemLoginliraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout forgotPasswordTabCustomViewConstraintLayout,
      @NonNull ImageView icon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.forgotPasswordTabCustomViewConstraintLayout = forgotPasswordTabCustomViewConstraintLayout;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent can supply layout parameters, then adds the root by
   * hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_forgotpassword_tabitem_loginlirary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotpasswordTabitemLoginliraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes first, before any lookup; a root that is not a ConstraintLayout throws
      // ClassCastException at this line.
      ConstraintLayout forgotPasswordTabCustomViewConstraintLayout = (ConstraintLayout) rootView;

      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new LayoutForgotpasswordTabitemLoginliraryBinding((ConstraintLayout) rootView,
          forgotPasswordTabCustomViewConstraintLayout, icon, text1);
    }
    // For platform ids the resource name comes from the android package, for example
    // android:id/text1 when text1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
