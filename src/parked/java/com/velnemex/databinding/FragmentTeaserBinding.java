/*
 * Binds the fragment_teaser layout, a ConstraintLayout root holding a background view, a close
 * button, an image and a ViewStub. The inflate overloads inflate the layout and hand its root to
 * bind. bind fetches each child by id, reuses the root itself as teaserBaseMainLayout and builds
 * the immutable binding; a missing child ends in a NullPointerException naming its id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButton;

public final class FragmentTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackBackgroundView;

  @NonNull
  public final VelnemexButton closeTeaserButton;

  /**
   * Same object as the root returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout teaserBaseMainLayout;

  @NonNull
  public final ImageView teaserImageView;

  /**
   * Holds the stub as found at bind time; once the stub is inflated it is removed from the
   * hierarchy, so this reference then points to a detached view.
   */
  @NonNull
  public final ViewStub videoStub;

  private FragmentTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blackBackgroundView, @NonNull VelnemexButton closeTeaserButton,
      @NonNull ConstraintLayout teaserBaseMainLayout, @NonNull ImageView teaserImageView,
      @NonNull ViewStub videoStub) {
    this.rootView = rootView;
    this.blackBackgroundView = blackBackgroundView;
    this.closeTeaserButton = closeTeaserButton;
    this.teaserBaseMainLayout = teaserBaseMainLayout;
    this.teaserImageView = teaserImageView;
    this.videoStub = videoStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the return value the layout root,
    // which bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeaserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blackBackgroundView;
      View blackBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (blackBackgroundView == null) {
        break missingId;
      }

      id = R.id.closeTeaserButton;
      VelnemexButton closeTeaserButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTeaserButton == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so no id is recorded for it; the cast
      // fails with ClassCastException on a different root type.
      ConstraintLayout teaserBaseMainLayout = (ConstraintLayout) rootView;

      id = R.id.teaserImageView;
      ImageView teaserImageView = ViewBindings.findChildViewById(rootView, id);
      if (teaserImageView == null) {
        break missingId;
      }

      id = R.id.videoStub;
      ViewStub videoStub = ViewBindings.findChildViewById(rootView, id);
      if (videoStub == null) {
        break missingId;
      }

      return new FragmentTeaserBinding((ConstraintLayout) rootView, blackBackgroundView,
          closeTeaserButton, teaserBaseMainLayout, teaserImageView, videoStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
