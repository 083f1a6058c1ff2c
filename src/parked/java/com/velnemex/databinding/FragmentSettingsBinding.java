/*
 * Wraps the fragment_settings layout: a ScrollView root holding one ProfileLinearLayout,
 * settingsLinearLayout. The inflate overloads inflate and then call bind. bind throws a
 * NullPointerException naming settingsLinearLayout if the layout lacks it.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.profile.views.ProfileLinearLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProfileLinearLayout settingsLinearLayout;

  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ProfileLinearLayout settingsLinearLayout) {
    this.rootView = rootView;
    this.settingsLinearLayout = settingsLinearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the ScrollView, not parent. Attachment is
    // done below only on request.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so any break means settingsLinearLayout is missing, and id already holds
    // its id for the message.
    missingId: {
      id = R.id.settingsLinearLayout;
      ProfileLinearLayout settingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinearLayout == null) {
        break missingId;
      }

      // The cast expects a ScrollView root. Any other root type throws ClassCastException here.
      return new FragmentSettingsBinding((ScrollView) rootView, settingsLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
