/*
 * Wraps the shm_activity_fragment layout, whose root is a ConstraintLayout holding a single
 * FrameLayout used as a container. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called directly on a view that was inflated elsewhere. It finds the container
 * by id and returns the binding, or throws if the container is absent.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ShmActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shmMainFragmentContainer;

  private ShmActivityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout shmMainFragmentContainer) {
    this.rootView = rootView;
    this.shmMainFragmentContainer = shmMainFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies layout params and
    // the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.shm_activity_fragment, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.shm_main_fragment_container;
      FrameLayout shmMainFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shmMainFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ShmActivityFragmentBinding((ConstraintLayout) rootView, shmMainFragmentContainer);
    }
    // getResourceName yields the full package:id/entry name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
