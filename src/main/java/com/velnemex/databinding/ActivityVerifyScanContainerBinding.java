/*
 * Binds the activity_verify_scan_container layout, exposing its root both through getRoot and as
 * the container field, alongside a SparrowOutlineButton and a FrameLayout. bind looks up the two
 * children and throws a NullPointerException naming the first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class ActivityVerifyScanContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SparrowOutlineButton cancelButton;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout verifyFragmentContainer;

  private ActivityVerifyScanContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SparrowOutlineButton cancelButton, @NonNull ConstraintLayout container,
      @NonNull FrameLayout verifyFragmentContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.container = container;
    this.verifyFragmentContainer = verifyFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyScanContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only for layout params. A true attachToParent adds the root
   * with addView and requires a non-null parent.
   */
  @NonNull
  public static ActivityVerifyScanContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_scan_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyScanContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      SparrowOutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is done and this view can never be the ID
      // reported as missing. A root that is not a ConstraintLayout throws a ClassCastException
      // here, after cancelButton has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.verifyFragmentContainer;
      FrameLayout verifyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyFragmentContainer == null) {
        break missingId;
      }

      return new ActivityVerifyScanContainerBinding((ConstraintLayout) rootView, cancelButton,
          container, verifyFragmentContainer);
    }
    // On a break, id is either R.id.cancelButton or R.id.verifyFragmentContainer, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
