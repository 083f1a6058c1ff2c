/*
 * Binds the club screen: a ScrollView root, a ConstraintLayout, a progress bar, three Lottie
 * animation views, three text views and two LinearLayout containers for menu items and rules. The
 * inflate overloads create the tree from fragment_velnemex_club and pass it to bind. bind walks
 * ten ids in a fixed order and jumps to the error path at the first miss. The returned object
 * holds the views in final fields and keeps no further state.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.sparrow.views.VelnemexProgressBar;

/**
 * Holds eleven views of fragment_velnemex_club under a ScrollView root. All ten lookups must
 * succeed before any binding is built.
 */
@SuppressWarnings("unchecked")
public final class FragmentVelnemexClubBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout clubMenuItems;

  @NonNull
  public final TextView velnemexClubFunnyStatus;

  @NonNull
  public final TextView velnemexClubGamificationLabel;

  /**
   * Three fields share AppCompatLottieAnimationView and each is resolved from its own id, so
   * swapping two of those ids in the layout would still bind without error.
   */
  @NonNull
  public final AppCompatLottieAnimationView velnemexClubHeaderImage;

  /**
   * A container that is itself looked up by id; it is distinct from rootView, which is the
   * ScrollView.
   */
  @NonNull
  public final ConstraintLayout velnemexClubLayout;

  @NonNull
  public final VelnemexProgressBar velnemexClubProgressBar;

  @NonNull
  public final AppCompatLottieAnimationView velnemexClubProgressLeftImage;

  @NonNull
  public final AppCompatLottieAnimationView velnemexClubProgressRightImage;

  @NonNull
  public final TextView velnemexClubRegularStatus;

  @NonNull
  public final LinearLayout velnemexClubRuleList;

  private FragmentVelnemexClubBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout clubMenuItems, @NonNull TextView velnemexClubFunnyStatus,
      @NonNull TextView velnemexClubGamificationLabel,
      @NonNull AppCompatLottieAnimationView velnemexClubHeaderImage,
      @NonNull ConstraintLayout velnemexClubLayout,
      @NonNull VelnemexProgressBar velnemexClubProgressBar,
      @NonNull AppCompatLottieAnimationView velnemexClubProgressLeftImage,
      @NonNull AppCompatLottieAnimationView velnemexClubProgressRightImage,
      @NonNull TextView velnemexClubRegularStatus, @NonNull LinearLayout velnemexClubRuleList) {
    this.rootView = rootView;
    this.clubMenuItems = clubMenuItems;
    this.velnemexClubFunnyStatus = velnemexClubFunnyStatus;
    this.velnemexClubGamificationLabel = velnemexClubGamificationLabel;
    this.velnemexClubHeaderImage = velnemexClubHeaderImage;
    this.velnemexClubLayout = velnemexClubLayout;
    this.velnemexClubProgressBar = velnemexClubProgressBar;
    this.velnemexClubProgressLeftImage = velnemexClubProgressLeftImage;
    this.velnemexClubProgressRightImage = velnemexClubProgressRightImage;
    this.velnemexClubRegularStatus = velnemexClubRegularStatus;
    this.velnemexClubRuleList = velnemexClubRuleList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView passed to bind; the inner views are reached through the public
    // fields.
    return rootView;
  }

  @NonNull
  public static FragmentVelnemexClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelnemexClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the layout's ScrollView, which bind needs
    // for its cast. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_velnemex_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelnemexClubBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ten lookups follow the same pattern. For example, if velnemexClubProgressBar were missing,
      // the first five lookups succeed and the sixth breaks out with id set to it, so the message
      // names that id.
      id = R.id.clubMenuItems;
      LinearLayout clubMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (clubMenuItems == null) {
        break missingId;
      }

      id = R.id.velnemexClubFunnyStatus;
      TextView velnemexClubFunnyStatus = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubFunnyStatus == null) {
        break missingId;
      }

      id = R.id.velnemexClubGamificationLabel;
      TextView velnemexClubGamificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubGamificationLabel == null) {
        break missingId;
      }

      id = R.id.velnemexClubHeaderImage;
      // Each lookup assigns straight into its concrete type through the unchecked cast, so a view
      // of another class under this id throws ClassCastException here.
      AppCompatLottieAnimationView velnemexClubHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubHeaderImage == null) {
        break missingId;
      }

      id = R.id.velnemexClubLayout;
      ConstraintLayout velnemexClubLayout = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubLayout == null) {
        break missingId;
      }

      id = R.id.velnemexClubProgressBar;
      VelnemexProgressBar velnemexClubProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubProgressBar == null) {
        break missingId;
      }

      id = R.id.velnemexClubProgressLeftImage;
      AppCompatLottieAnimationView velnemexClubProgressLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubProgressLeftImage == null) {
        break missingId;
      }

      id = R.id.velnemexClubProgressRightImage;
      AppCompatLottieAnimationView velnemexClubProgressRightImage = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubProgressRightImage == null) {
        break missingId;
      }

      id = R.id.velnemexClubRegularStatus;
      TextView velnemexClubRegularStatus = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubRegularStatus == null) {
        break missingId;
      }

      id = R.id.velnemexClubRuleList;
      LinearLayout velnemexClubRuleList = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubRuleList == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout root has another type.
      return new FragmentVelnemexClubBinding((ScrollView) rootView, clubMenuItems,
          velnemexClubFunnyStatus, velnemexClubGamificationLabel, velnemexClubHeaderImage,
          velnemexClubLayout, velnemexClubProgressBar, velnemexClubProgressLeftImage,
          velnemexClubProgressRightImage, velnemexClubRegularStatus, velnemexClubRuleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. A layout change that drops one
    // of these ten ids therefore shows up at bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
