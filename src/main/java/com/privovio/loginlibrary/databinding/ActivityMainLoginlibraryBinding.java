/*
 * Wraps the main login activity layout in a typed holder: the inflate overloads build the view
 * tree and pass its root to bind, which finds the one required child container or throws naming
 * its id.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class ActivityMainLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through bind, which refuses to build the holder without it.
   */
  @NonNull
  public final ConstraintLayout fragmentContainerConstraintLayout;

  private ActivityMainLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainerConstraintLayout) {
    this.rootView = rootView;
    this.fragmentContainerConstraintLayout = fragmentContainerConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches by hand when asked, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMainLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container_constraintLayout;
      ConstraintLayout fragmentContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerConstraintLayout == null) {
        break missingId;
      }

      // Only reached when the lookup succeeded; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new ActivityMainLoginlibraryBinding((ConstraintLayout) rootView,
          fragmentContainerConstraintLayout);
    }
    // Turns the numeric id into its package:type/entry form, so the message ends in
    // id/fragment_container_constraintLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
