/*
 * Binds the fragment_help layout, whose root must be a LinearLayout, to its two required children:
 * a DeprecatedHeaderView and a ProfileLinearLayout. inflate builds the tree and bind checks both
 * IDs in order before calling the private constructor. A missing ID throws a NullPointerException
 * naming it.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.profile.help.home.view.ProfileLinearLayout;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeprecatedHeaderView helpHeaderView;

  @NonNull
  public final ProfileLinearLayout helpLinearLayout;

  private FragmentHelpBinding(@NonNull LinearLayout rootView,
      @NonNull DeprecatedHeaderView helpHeaderView,
      @NonNull ProfileLinearLayout helpLinearLayout) {
    this.rootView = rootView;
    this.helpHeaderView = helpHeaderView;
    this.helpLinearLayout = helpLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params for the
    // LinearLayout root, while bind still receives that root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    // With two lookups, the only messages this block can lead to name helpHeaderView or
    // helpLinearLayout, whichever is checked first and missing.
    missingId: {
      id = R.id.helpHeaderView;
      DeprecatedHeaderView helpHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (helpHeaderView == null) {
        break missingId;
      }

      id = R.id.helpLinearLayout;
      ProfileLinearLayout helpLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLinearLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new FragmentHelpBinding((LinearLayout) rootView, helpHeaderView, helpLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
