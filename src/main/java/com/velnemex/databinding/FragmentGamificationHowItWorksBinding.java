/*
 * Binds the fragment_gamification_how_it_works layout, whose root must be a ConstraintLayout, to a
 * CirclePageIndicator and a ViewPager. bind finds both by ID and throws, naming the ID, if either
 * is absent. Otherwise it builds the instance.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.CirclePageIndicator;

public final class FragmentGamificationHowItWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only stores this reference beside the pager; nothing here connects the indicator
   * to the pager.
   */
  @NonNull
  public final CirclePageIndicator howItWorksPageIndicator;

  @NonNull
  public final ViewPager howItWorksViewPager;

  private FragmentGamificationHowItWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicator howItWorksPageIndicator,
      @NonNull ViewPager howItWorksViewPager) {
    this.rootView = rootView;
    this.howItWorksPageIndicator = howItWorksPageIndicator;
    this.howItWorksViewPager = howItWorksViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, already narrowed to ConstraintLayout by the cast
    // made there.
    return rootView;
  }

  @NonNull
  public static FragmentGamificationHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamificationHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gamification_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamificationHowItWorksBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    missingId: {
      id = R.id.howItWorksPageIndicator;
      CirclePageIndicator howItWorksPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksPageIndicator == null) {
        break missingId;
      }

      // Reached only if the page indicator was found; when both views are absent, only
      // howItWorksPageIndicator is named in the exception.
      id = R.id.howItWorksViewPager;
      ViewPager howItWorksViewPager = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksViewPager == null) {
        break missingId;
      }

      return new FragmentGamificationHowItWorksBinding((ConstraintLayout) rootView,
          howItWorksPageIndicator, howItWorksViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
