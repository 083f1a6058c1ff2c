/*
 * Holds the views of the activity_onboarding_fragment layout. inflate builds the layout without
 * attaching it, adds it to the parent by hand when asked, and gives the root to bind. bind looks
 * up the back image and the fragment container and fails with the missing view's resource name if
 * either is absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ActivityOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView onboardingHeaderBack;

  @NonNull
  public final FrameLayout onboardingMainFragment;

  /**
   * Private, so instances come only from bind after both views have been found.
   */
  private ActivityOnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView onboardingHeaderBack,
      @NonNull FrameLayout onboardingMainFragment) {
    this.rootView = rootView;
    this.onboardingHeaderBack = onboardingHeaderBack;
    this.onboardingMainFragment = onboardingMainFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.onboardingHeaderBack;
      AppCompatImageView onboardingHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeaderBack == null) {
        break missingId;
      }

      id = R.id.onboarding_main_fragment;
      FrameLayout onboardingMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMainFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException.
      return new ActivityOnboardingFragmentBinding((ConstraintLayout) rootView, onboardingHeaderBack,
          onboardingMainFragment);
    }
    // getResourceName gives the full package:type/entry name for the id that was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
