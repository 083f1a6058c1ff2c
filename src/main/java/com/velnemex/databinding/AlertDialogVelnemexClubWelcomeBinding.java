/*
 * Inflates or wraps the club welcome dialog layout and returns a binding whose six child fields
 * are all verified non-null. Both inflate overloads funnel into bind, the only caller of the
 * private constructor. bind stops at the first missing view and throws a NullPointerException
 * naming its id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

/**
 * Binds R.layout.alert_dialog_velnemex_club_welcome. Field and ID names match the achievement
 * dialog binding, but this layout needs no Lottie view and no background. Only the R.id constants
 * are shared, not view instances.
 */
public final class AlertDialogVelnemexClubWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the achievement dialog, but it holds the button found in the welcome layout under
   * that id.
   */
  @NonNull
  public final PrimaryButton alertDialogVelnemexClubAchievementActionButton;

  @NonNull
  public final ImageView alertDialogVelnemexClubAchievementClose;

  @NonNull
  public final TextView alertDialogVelnemexClubAchievementDescription;

  @NonNull
  public final TextView alertDialogVelnemexClubAchievementTitle;

  @NonNull
  public final ImageView alertDialogVelnemexClubLogo;

  /**
   * Typed as ImageView here, so the welcome layout must declare an ImageView-compatible view for
   * this id.
   */
  @NonNull
  public final ImageView velnemexClubAchievementHeader;

  private AlertDialogVelnemexClubWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton alertDialogVelnemexClubAchievementActionButton,
      @NonNull ImageView alertDialogVelnemexClubAchievementClose,
      @NonNull TextView alertDialogVelnemexClubAchievementDescription,
      @NonNull TextView alertDialogVelnemexClubAchievementTitle,
      @NonNull ImageView alertDialogVelnemexClubLogo, @NonNull ImageView velnemexClubAchievementHeader) {
    this.rootView = rootView;
    this.alertDialogVelnemexClubAchievementActionButton = alertDialogVelnemexClubAchievementActionButton;
    this.alertDialogVelnemexClubAchievementClose = alertDialogVelnemexClubAchievementClose;
    this.alertDialogVelnemexClubAchievementDescription = alertDialogVelnemexClubAchievementDescription;
    this.alertDialogVelnemexClubAchievementTitle = alertDialogVelnemexClubAchievementTitle;
    this.alertDialogVelnemexClubLogo = alertDialogVelnemexClubLogo;
    this.velnemexClubAchievementHeader = velnemexClubAchievementHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogVelnemexClubWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogVelnemexClubWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.alert_dialog_velnemex_club_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogVelnemexClubWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report which view was missing.
    // The block is left by break on the first null.
    missingId: {
      id = R.id.alertDialogVelnemexClubAchievementActionButton;
      PrimaryButton alertDialogVelnemexClubAchievementActionButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementActionButton == null) {
        break missingId;
      }

      id = R.id.alertDialogVelnemexClubAchievementClose;
      ImageView alertDialogVelnemexClubAchievementClose = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementClose == null) {
        break missingId;
      }

      id = R.id.alertDialogVelnemexClubAchievementDescription;
      TextView alertDialogVelnemexClubAchievementDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementDescription == null) {
        break missingId;
      }

      id = R.id.alertDialogVelnemexClubAchievementTitle;
      TextView alertDialogVelnemexClubAchievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementTitle == null) {
        break missingId;
      }

      id = R.id.alertDialogVelnemexClubLogo;
      ImageView alertDialogVelnemexClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubLogo == null) {
        break missingId;
      }

      // This is the last check, and getting past it means all six views were found.
      id = R.id.velnemexClubAchievementHeader;
      ImageView velnemexClubAchievementHeader = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubAchievementHeader == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. A different root type throws
      // ClassCastException even when all children exist.
      return new AlertDialogVelnemexClubWelcomeBinding((ConstraintLayout) rootView,
          alertDialogVelnemexClubAchievementActionButton, alertDialogVelnemexClubAchievementClose,
          alertDialogVelnemexClubAchievementDescription, alertDialogVelnemexClubAchievementTitle,
          alertDialogVelnemexClubLogo, velnemexClubAchievementHeader);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
