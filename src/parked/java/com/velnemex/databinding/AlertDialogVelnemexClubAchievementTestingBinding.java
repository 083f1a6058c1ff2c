/*
 * Connects the alert_dialog_velnemex_club_achievement_testing layout to three Button fields under
 * a LinearLayout root. inflate only creates the views and optionally attaches them, while bind
 * does all id lookups and throws when one is absent. A tree inflated elsewhere can therefore be
 * bound by calling bind directly. Lookups go gold, silver, welcome, and that order decides which
 * id the error reports.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

/**
 * Holds the three buttons of alert_dialog_velnemex_club_achievement_testing. All fields are final
 * and set only through bind.
 */
public final class AlertDialogVelnemexClubAchievementTestingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertDialogVelnemexClubAchievementTestingGoldButton;

  @NonNull
  public final Button alertDialogVelnemexClubAchievementTestingSilverButton;

  @NonNull
  public final Button alertDialogVelnemexClubAchievementTestingWelcomeButton;

  private AlertDialogVelnemexClubAchievementTestingBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertDialogVelnemexClubAchievementTestingGoldButton,
      @NonNull Button alertDialogVelnemexClubAchievementTestingSilverButton,
      @NonNull Button alertDialogVelnemexClubAchievementTestingWelcomeButton) {
    this.rootView = rootView;
    this.alertDialogVelnemexClubAchievementTestingGoldButton = alertDialogVelnemexClubAchievementTestingGoldButton;
    this.alertDialogVelnemexClubAchievementTestingSilverButton = alertDialogVelnemexClubAchievementTestingSilverButton;
    this.alertDialogVelnemexClubAchievementTestingWelcomeButton = alertDialogVelnemexClubAchievementTestingWelcomeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogVelnemexClubAchievementTestingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root keeps
    // none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogVelnemexClubAchievementTestingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below keeps the layout params built from the
    // parent, and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.alert_dialog_velnemex_club_achievement_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogVelnemexClubAchievementTestingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving the block by break skips the constructor and lands on the error path. The only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.alertDialogVelnemexClubAchievementTestingGoldButton;
      Button alertDialogVelnemexClubAchievementTestingGoldButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementTestingGoldButton == null) {
        break missingId;
      }

      id = R.id.alertDialogVelnemexClubAchievementTestingSilverButton;
      Button alertDialogVelnemexClubAchievementTestingSilverButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementTestingSilverButton == null) {
        break missingId;
      }

      id = R.id.alertDialogVelnemexClubAchievementTestingWelcomeButton;
      Button alertDialogVelnemexClubAchievementTestingWelcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementTestingWelcomeButton == null) {
        break missingId;
      }

      return new AlertDialogVelnemexClubAchievementTestingBinding((LinearLayout) rootView,
          alertDialogVelnemexClubAchievementTestingGoldButton,
          alertDialogVelnemexClubAchievementTestingSilverButton,
          alertDialogVelnemexClubAchievementTestingWelcomeButton);
    }
    // Example: with the gold and silver buttons present but the welcome button absent, id still
    // holds R.id.alertDialogVelnemexClubAchievementTestingWelcomeButton, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
