/*
 * Binds the fragment_tutorial_steps layout: a LinearLayout root holding a HeaderView, a
 * CirclePageIndicator and a ViewPager2. Callers inflate through one of the inflate overloads or
 * bind an existing root. bind looks up the three views in that order and either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.velnemex.R;
import com.velnemex.nisxp.header.HeaderView;
import com.velnemex.sparrow.atoms.CirclePageIndicator;

public final class FragmentTutorialStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView tutorialHeaderView;

  @NonNull
  public final CirclePageIndicator tutorialSlideshowPageIndicator;

  @NonNull
  public final ViewPager2 tutorialStepsViewPager;

  private FragmentTutorialStepsBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView tutorialHeaderView,
      @NonNull CirclePageIndicator tutorialSlideshowPageIndicator,
      @NonNull ViewPager2 tutorialStepsViewPager) {
    this.rootView = rootView;
    this.tutorialHeaderView = tutorialHeaderView;
    this.tutorialSlideshowPageIndicator = tutorialSlideshowPageIndicator;
    this.tutorialStepsViewPager = tutorialStepsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built without parent layout params and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root; when attachToParent is true the
    // root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStepsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits this block with id still set to that view's id. With the header
    // and indicator present but no view pager, id ends as R.id.tutorialStepsViewPager.
    missingId: {
      id = R.id.tutorialHeaderView;
      HeaderView tutorialHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHeaderView == null) {
        break missingId;
      }

      id = R.id.tutorialSlideshowPageIndicator;
      CirclePageIndicator tutorialSlideshowPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSlideshowPageIndicator == null) {
        break missingId;
      }

      id = R.id.tutorialStepsViewPager;
      ViewPager2 tutorialStepsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialStepsViewPager == null) {
        break missingId;
      }

      return new FragmentTutorialStepsBinding((LinearLayout) rootView, tutorialHeaderView,
          tutorialSlideshowPageIndicator, tutorialStepsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
