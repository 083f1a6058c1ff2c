/*
 * Binds fragment_velnemex_club_advantages, exposing a TabLayout and a ViewPager2 held under a
 * ConstraintLayout root. The inflate overloads create the tree and call bind, which checks the tab
 * layout id first and then the pager id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velnemex.R;

/**
 * Holds the tab strip and pager of fragment_velnemex_club_advantages. Both are required, so bind
 * never returns a binding without either.
 */
@SuppressWarnings("unchecked")
public final class FragmentVelnemexClubAdvantagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so when both views are missing the error names this id.
   */
  @NonNull
  public final TabLayout advantagesTabLayout;

  @NonNull
  public final ViewPager2 advantagesViewPager;

  private FragmentVelnemexClubAdvantagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout advantagesTabLayout, @NonNull ViewPager2 advantagesViewPager) {
    this.rootView = rootView;
    this.advantagesTabLayout = advantagesTabLayout;
    this.advantagesViewPager = advantagesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelnemexClubAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelnemexClubAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The root is attached by addView below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_velnemex_club_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelnemexClubAdvantagesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.advantagesTabLayout;
      TabLayout advantagesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (advantagesTabLayout == null) {
        break missingId;
      }

      id = R.id.advantagesViewPager;
      // The generic lookup assigns into a ViewPager2, so a different view class under this id
      // fails here with ClassCastException.
      ViewPager2 advantagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (advantagesViewPager == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast assumes the inflated root is a ConstraintLayout.
      return new FragmentVelnemexClubAdvantagesBinding((ConstraintLayout) rootView,
          advantagesTabLayout, advantagesViewPager);
    }
    // getResourceName would throw Resources.NotFoundException instead if the id had no name in the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
