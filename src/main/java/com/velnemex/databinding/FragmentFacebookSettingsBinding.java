/*
 * Binds the fragment_facebook_settings layout, whose root must be a ConstraintLayout, to an object
 * with two required children: an illustration image and a ServiceConnectorView. inflate creates
 * the tree and hands its root to bind, which checks both IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.ServiceConnectorView;

public final class FragmentFacebookSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView facebookSettingsIllustration;

  @NonNull
  public final ServiceConnectorView facebookSettingsServiceConnector;

  /**
   * Private, so instances come only from bind after both lookups have succeeded; it stores the
   * references as given.
   */
  private FragmentFacebookSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView facebookSettingsIllustration,
      @NonNull ServiceConnectorView facebookSettingsServiceConnector) {
    this.rootView = rootView;
    this.facebookSettingsIllustration = facebookSettingsIllustration;
    this.facebookSettingsServiceConnector = facebookSettingsServiceConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_facebook_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    missingId: {
      id = R.id.facebookSettingsIllustration;
      ImageView facebookSettingsIllustration = ViewBindings.findChildViewById(rootView, id);
      if (facebookSettingsIllustration == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the message names
      // facebookSettingsIllustration and this lookup never runs.
      id = R.id.facebookSettingsServiceConnector;
      ServiceConnectorView facebookSettingsServiceConnector = ViewBindings.findChildViewById(rootView, id);
      if (facebookSettingsServiceConnector == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both children were found, so a missing
      // child is reported before a wrong root type would be.
      return new FragmentFacebookSettingsBinding((ConstraintLayout) rootView,
          facebookSettingsIllustration, facebookSettingsServiceConnector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
