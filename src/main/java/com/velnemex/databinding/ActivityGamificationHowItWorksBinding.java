/*
 * Binds the activity_gamification_how_it_works layout: a FrameLayout root with an advantages
 * button, a close image, a scroll view and a GamificationHowItWorksView. The inflate overloads
 * create the view tree and pass its root to bind. bind finds the four children by ID in a fixed
 * order and builds the binding only when all are present. A missing child ends the lookup with a
 * NullPointerException naming that child, so callers never receive a binding with null fields.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButton;
import com.velnemex.ui.feature.gamification.view.GamificationHowItWorksView;

/**
 * A view binding for "activity_gamification_how_it_works.xml" in "res/layout".
 */
public final class ActivityGamificationHowItWorksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four public final fields give direct typed access to the children, each one checked
   * non-null by bind before construction.
   */
  @NonNull
  public final VelnemexButton activityGamificationHowItWorksAdvantagesButton;

  @NonNull
  public final ImageView activityGamificationHowItWorksCloseImage;

  @NonNull
  public final ScrollView activityGamificationHowItWorksScrollView;

  @NonNull
  public final GamificationHowItWorksView activityGamificationHowItWorksView;

  private ActivityGamificationHowItWorksBinding(@NonNull FrameLayout rootView,
      @NonNull VelnemexButton activityGamificationHowItWorksAdvantagesButton,
      @NonNull ImageView activityGamificationHowItWorksCloseImage,
      @NonNull ScrollView activityGamificationHowItWorksScrollView,
      @NonNull GamificationHowItWorksView activityGamificationHowItWorksView) {
    this.rootView = rootView;
    this.activityGamificationHowItWorksAdvantagesButton = activityGamificationHowItWorksAdvantagesButton;
    this.activityGamificationHowItWorksCloseImage = activityGamificationHowItWorksCloseImage;
    this.activityGamificationHowItWorksScrollView = activityGamificationHowItWorksScrollView;
    this.activityGamificationHowItWorksView = activityGamificationHowItWorksView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamificationHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamificationHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the returned binding rooted
    // at the inflated FrameLayout; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_gamification_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamificationHowItWorksBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // The lookup order is advantages button, close image, scroll view, then the how-it-works view;
    // if the close image and scroll view are both missing, the search stops at the close image and
    // only its ID is reported.
    missingId: {
      id = R.id.activityGamificationHowItWorksAdvantagesButton;
      VelnemexButton activityGamificationHowItWorksAdvantagesButton = ViewBindings.findChildViewById(rootView, id);
      if (activityGamificationHowItWorksAdvantagesButton == null) {
        break missingId;
      }

      id = R.id.activityGamificationHowItWorksCloseImage;
      ImageView activityGamificationHowItWorksCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (activityGamificationHowItWorksCloseImage == null) {
        break missingId;
      }

      id = R.id.activityGamificationHowItWorksScrollView;
      ScrollView activityGamificationHowItWorksScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityGamificationHowItWorksScrollView == null) {
        break missingId;
      }

      id = R.id.activityGamificationHowItWorksView;
      GamificationHowItWorksView activityGamificationHowItWorksView = ViewBindings.findChildViewById(rootView, id);
      if (activityGamificationHowItWorksView == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root must be a FrameLayout or the cast
      // throws a ClassCastException.
      return new ActivityGamificationHowItWorksBinding((FrameLayout) rootView,
          activityGamificationHowItWorksAdvantagesButton, activityGamificationHowItWorksCloseImage,
          activityGamificationHowItWorksScrollView, activityGamificationHowItWorksView);
    }
    // Each step assigns id before searching, so id names the view that was not found; a missing
    // scroll view, for example, leaves id at R.id.activityGamificationHowItWorksScrollView, which
    // getResourceName turns into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
