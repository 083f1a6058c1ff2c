/*
 * Ties the admin screen's headline text, list and frame container to typed fields. Both inflate
 * methods end in bind, and a root that is already inflated can go straight to bind. bind checks
 * the required children one at a time and throws on the first one absent, so a constructed
 * instance always holds all three views.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class AdminLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adminHeadline;

  @NonNull
  public final RecyclerView adminRecyclerView;

  @NonNull
  public final FrameLayout shmMainFragmentContainer;

  private AdminLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView adminHeadline, @NonNull final RecyclerView adminRecyclerView,
      @NonNull final FrameLayout shmMainFragmentContainer) {
    this.rootView = rootView;
    this.adminHeadline = adminHeadline;
    this.adminRecyclerView = adminRecyclerView;
    this.shmMainFragmentContainer = shmMainFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added by hand below. parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    final View root = inflater.inflate(R.layout.admin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminLayoutBinding bind(@NonNull View rootView) {
    final int missingId;
    // A failed lookup records its id and breaks out of this labelled block. Full success returns
    // from inside it, so the throw below runs only after a break.
    missingId: {
      final TextView adminHeadline = ViewBindings.findChildViewById(rootView, R.id.adminHeadline);
      if (adminHeadline == null) {
        missingId = R.id.adminHeadline;
        break missingId;
      }

      final RecyclerView adminRecyclerView = ViewBindings.findChildViewById(rootView, R.id.adminRecyclerView);
      if (adminRecyclerView == null) {
        missingId = R.id.adminRecyclerView;
        break missingId;
      }

      final FrameLayout shmMainFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.shm_main_fragment_container);
      if (shmMainFragmentContainer == null) {
        missingId = R.id.shm_main_fragment_container;
        break missingId;
      }

      return new AdminLayoutBinding((RelativeLayout) rootView, adminHeadline, adminRecyclerView,
          shmMainFragmentContainer);
    }
    // Only the first missing view in lookup order is reported, even when later ones are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
  }
}
