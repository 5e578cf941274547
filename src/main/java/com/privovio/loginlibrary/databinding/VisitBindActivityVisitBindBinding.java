/*
 * Gives typed access to the activity layout, a ConstraintLayout root that holds one
 * FragmentContainerView. The inflate methods create the root detached and pass it to bind. bind
 * looks up the container by id; if it is found, bind casts the root and returns the binding.
 * Otherwise it throws a NullPointerException carrying the container's resource name.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class VisitBindActivityVisitBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view that hosts fragments. It is a descendant of the root, found by id in bind, not the
   * root itself.
   */
  @NonNull
  public final FragmentContainerView containerFragmentContainerView;

  private VisitBindActivityVisitBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFragmentContainerView) {
    this.rootView = rootView;
    this.containerFragmentContainerView = containerFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitBindActivityVisitBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitBindActivityVisitBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here. The view is added below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.visit_bind_activity_visit_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitBindActivityVisitBindBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_fragmentContainerView;
      FragmentContainerView containerFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmentContainerView == null) {
        break missingId;
      }

      // The root is cast only after the container is found, so a root of another type fails with
      // ClassCastException rather than a missing-view message.
      return new VisitBindActivityVisitBindBinding((ConstraintLayout) rootView,
          containerFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
