/*
 * Binds the layout R.layout.fragment_first_use_loginlibrary to typed view references. inflate
 * loads that layout and passes its root to bind. bind finds each required child by id, wraps the
 * included header view in its own binding object, and only then calls the private constructor.
 * Binding is all or nothing: the first absent id ends it with a NullPointerException naming that
 * id, so callers get either a fully populated object or none. Every field is final and refers into
 * the view tree that getRoot returns.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds one field per required view of the layout. Instances come only from bind, directly or
 * through inflate, because the constructor is private.
 */
public final class FragmentFirstUseLoginlibraryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding interface requires; it is the same
   * object as firstUseContainerConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout firstUseContainerConstraintLayout;

  @NonNull
  public final Button goToRegistryButton;

  @NonNull
  public final Guideline goToRegistryButtonTopGuideline;

  @NonNull
  public final TextView hasAccountInfoTextView;

  @NonNull
  public final Guideline hasAccountInfoTextViewTopGuideline;

  @NonNull
  public final ImageView pageCloseImageView;

  @NonNull
  public final Guideline pageCloseImageViewEndGuideline;

  @NonNull
  public final Guideline pageCloseImageViewTopGuideline;

  @NonNull
  public final View pageCloseTouchView;

  /**
   * A binding of the included layout rather than a plain view, built by calling that class's bind
   * on the include's root view.
   */
  @NonNull
  public final LayoutSigninTopCustomviewLoginlibraryBinding signInTopInclude;

  @NonNull
  public final View touchView;

  private FragmentFirstUseLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstUseContainerConstraintLayout, @NonNull Button goToRegistryButton,
      @NonNull Guideline goToRegistryButtonTopGuideline, @NonNull TextView hasAccountInfoTextView,
      @NonNull Guideline hasAccountInfoTextViewTopGuideline, @NonNull ImageView pageCloseImageView,
      @NonNull Guideline pageCloseImageViewEndGuideline,
      @NonNull Guideline pageCloseImageViewTopGuideline, @NonNull View pageCloseTouchView,
      @NonNull LayoutSigninTopCustomviewLoginlibraryBinding signInTopInclude,
      @NonNull View touchView) {
    this.rootView = rootView;
    this.firstUseContainerConstraintLayout = firstUseContainerConstraintLayout;
    this.goToRegistryButton = goToRegistryButton;
    this.goToRegistryButtonTopGuideline = goToRegistryButtonTopGuideline;
    this.hasAccountInfoTextView = hasAccountInfoTextView;
    this.hasAccountInfoTextViewTopGuideline = hasAccountInfoTextViewTopGuideline;
    this.pageCloseImageView = pageCloseImageView;
    this.pageCloseImageViewEndGuideline = pageCloseImageViewEndGuideline;
    this.pageCloseImageViewTopGuideline = pageCloseImageViewTopGuideline;
    this.pageCloseTouchView = pageCloseTouchView;
    this.signInTopInclude = signInTopInclude;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentFirstUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the root detached and makes inflate return the layout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_first_use_loginlibrary, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children in the written order and returns a filled binding. Once one
   * lookup fails, the later ids are never checked, so only the first missing id is reported.
   */
  @NonNull
  public static FragmentFirstUseLoginlibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The root is cast rather than looked up, so a view that is not a ConstraintLayout fails
      // here with ClassCastException before any id is checked.
      ConstraintLayout firstUseContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.goTo_registry_button;
      Button goToRegistryButton = ViewBindings.findChildViewById(rootView, id);
      if (goToRegistryButton == null) {
        break missingId;
      }

      id = R.id.goTo_registry_button_top_guideline;
      Guideline goToRegistryButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (goToRegistryButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.has_account_info_textView;
      TextView hasAccountInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountInfoTextView == null) {
        break missingId;
      }

      id = R.id.has_account_info_textView_top_guideline;
      Guideline hasAccountInfoTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountInfoTextViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_imageView;
      ImageView pageCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageView == null) {
        break missingId;
      }

      id = R.id.page_close_imageView_end_guideline;
      Guideline pageCloseImageViewEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageViewEndGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_imageView_top_guideline;
      Guideline pageCloseImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_touch_view;
      View pageCloseTouchView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseTouchView == null) {
        break missingId;
      }

      id = R.id.signIn_top_include;
      View signInTopInclude = ViewBindings.findChildViewById(rootView, id);
      if (signInTopInclude == null) {
        break missingId;
      }
      // Runs only after the include view was found; any failure inside the nested bind happens
      // before touch_view is checked.
      LayoutSigninTopCustomviewLoginlibraryBinding binding_signInTopInclude = LayoutSigninTopCustomviewLoginlibraryBinding.bind(signInTopInclude);

      id = R.id.touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView is cast again for the private root
      // field.
      return new FragmentFirstUseLoginlibraryBinding((ConstraintLayout) rootView,
          firstUseContainerConstraintLayout, goToRegistryButton, goToRegistryButtonTopGuideline,
          hasAccountInfoTextView, hasAccountInfoTextViewTopGuideline, pageCloseImageView,
          pageCloseImageViewEndGuideline, pageCloseImageViewTopGuideline, pageCloseTouchView,
          binding_signInTopInclude, touchView);
    }
    // For example, if touch_view is absent, id still holds R.id.touch_view, and the message ends
    // in a resource name of the form package:id/touch_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
