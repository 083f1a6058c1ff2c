/*
 * Gives typed access to the item_profile_goal_progress layout: a GamificationProgressBar, two
 * AppCompatLottieAnimationView children and a subtitle text view inside a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which fetches each child by id in a fixed order.
 * bind returns a holder only if all four are present, and otherwise throws with the first missing
 * id's resource name. The root is cast only when the holder is constructed, after the lookups.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.features.commons.views.GamificationProgressBar;

public final class ItemProfileGoalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with a custom view type, so the lookup result is cast to it on assignment. A
   * different view class at this id fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final GamificationProgressBar profileGoalProgressBar;

  @NonNull
  public final AppCompatLottieAnimationView profileGoalProgressCurrentGoalImageView;

  @NonNull
  public final AppCompatLottieAnimationView profileGoalProgressNextGoalImageView;

  @NonNull
  public final TextView profileGoalProgressSubtitle;

  private ItemProfileGoalProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull GamificationProgressBar profileGoalProgressBar,
      @NonNull AppCompatLottieAnimationView profileGoalProgressCurrentGoalImageView,
      @NonNull AppCompatLottieAnimationView profileGoalProgressNextGoalImageView,
      @NonNull TextView profileGoalProgressSubtitle) {
    this.rootView = rootView;
    this.profileGoalProgressBar = profileGoalProgressBar;
    this.profileGoalProgressCurrentGoalImageView = profileGoalProgressCurrentGoalImageView;
    this.profileGoalProgressNextGoalImageView = profileGoalProgressNextGoalImageView;
    this.profileGoalProgressSubtitle = profileGoalProgressSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGoalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGoalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching, when requested, happens afterwards through
    // addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_profile_goal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGoalProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.profileGoalProgressBar;
      GamificationProgressBar profileGoalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileGoalProgressBar == null) {
        break missingId;
      }

      id = R.id.profileGoalProgressCurrentGoalImageView;
      // The two animation views share a type, so if their ids were swapped in the layout, binding
      // would still succeed; only the id tells them apart.
      AppCompatLottieAnimationView profileGoalProgressCurrentGoalImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileGoalProgressCurrentGoalImageView == null) {
        break missingId;
      }

      id = R.id.profileGoalProgressNextGoalImageView;
      AppCompatLottieAnimationView profileGoalProgressNextGoalImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileGoalProgressNextGoalImageView == null) {
        break missingId;
      }

      id = R.id.profileGoalProgressSubtitle;
      TextView profileGoalProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileGoalProgressSubtitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type is reported as
      // ClassCastException, and only when all four children exist.
      return new ItemProfileGoalProgressBinding((ConstraintLayout) rootView,
          profileGoalProgressBar, profileGoalProgressCurrentGoalImageView,
          profileGoalProgressNextGoalImageView, profileGoalProgressSubtitle);
    }
    // Reached only when a lookup failed; for example, with the progress bar present but the
    // current-goal view absent, id is R.id.profileGoalProgressCurrentGoalImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
