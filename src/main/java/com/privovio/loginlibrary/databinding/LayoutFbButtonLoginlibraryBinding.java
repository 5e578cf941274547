/*
 * Holds typed references to the layout_fb_button_loginlibrary layout: an ImageView, a TextView and
 * two Guideline views. bind checks the four children in a fixed order and throws for the first one
 * that is absent, so an instance never holds a null field. The inflate overloads just inflate the
 * layout and route through bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class LayoutFbButtonLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fbImageView;

  @NonNull
  public final TextView fbTextView;

  /**
   * Guidelines are required like the widgets, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline iconFbLeftGuideLine;

  @NonNull
  public final Guideline loginFbTextViewLeftGuideLine;

  private LayoutFbButtonLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fbImageView, @NonNull TextView fbTextView,
      @NonNull Guideline iconFbLeftGuideLine, @NonNull Guideline loginFbTextViewLeftGuideLine) {
    this.rootView = rootView;
    this.fbImageView = fbImageView;
    this.fbTextView = fbTextView;
    this.iconFbLeftGuideLine = iconFbLeftGuideLine;
    this.loginFbTextViewLeftGuideLine = loginFbTextViewLeftGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbButtonLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent can supply the root's layout parameters, then adds
   * the root by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutFbButtonLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fb_button_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is fb_imageView, fb_textView, icon_fb_left_guideLine,
   * login_fb_textView_left_guideLine. For example, a layout missing both guidelines reports only
   * icon_fb_left_guideLine, the first one reached.
   */
  @NonNull
  public static LayoutFbButtonLoginlibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fb_imageView;
      ImageView fbImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbImageView == null) {
        break missingId;
      }

      id = R.id.fb_textView;
      TextView fbTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbTextView == null) {
        break missingId;
      }

      id = R.id.icon_fb_left_guideLine;
      Guideline iconFbLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (iconFbLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.login_fb_textView_left_guideLine;
      Guideline loginFbTextViewLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (loginFbTextViewLeftGuideLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new LayoutFbButtonLoginlibraryBinding((ConstraintLayout) rootView, fbImageView,
          fbTextView, iconFbLeftGuideLine, loginFbTextViewLeftGuideLine);
    }
    // id still holds the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
