/*
 * inflate inflates fragment_velnemex_club_view_sample, optionally attaches it, and hands the root
 * to bind. bind looks up the one required child and either wraps the root and the child in a new
 * binding or throws a NullPointerException naming the missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

/**
 * Typed access to fragment_velnemex_club_view_sample, whose root is a ScrollView with a single
 * required container.
 */
public final class FragmentVelnemexClubViewSampleBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout velnemexClubUsabilityViewSampleContainer;

  /**
   * Private, so only bind creates instances, once the container has been found.
   */
  private FragmentVelnemexClubViewSampleBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout velnemexClubUsabilityViewSampleContainer) {
    this.rootView = rootView;
    this.velnemexClubUsabilityViewSampleContainer = velnemexClubUsabilityViewSampleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelnemexClubViewSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelnemexClubViewSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ScrollView root itself; addView attaches it only when asked,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_velnemex_club_view_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelnemexClubViewSampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single lookup, a missing container is the only way to reach the throw below.
      id = R.id.velnemex_club_usability_view_sample_container;
      LinearLayout velnemexClubUsabilityViewSampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubUsabilityViewSampleContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ScrollView.
      return new FragmentVelnemexClubViewSampleBinding((ScrollView) rootView,
          velnemexClubUsabilityViewSampleContainer);
    }
    // getResourceName converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
