/*
 * Inflates or wraps the club achievement dialog layout and exposes its views as final, non-null
 * fields. Creation always goes through bind, which validates each required view before the private
 * constructor runs, so no instance exists with a missing child.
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
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.sparrow.atoms.PrimaryButton;

/**
 * Binds R.layout.alert_dialog_velnemex_club_achievement. All eight child views are required and
 * looked up in field order. A layout that drops one of these IDs makes bind throw rather than
 * leave a field null.
 */
public final class AlertDialogVelnemexClubAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton alertDialogVelnemexClubAchievementActionButton;

  @NonNull
  public final ImageView alertDialogVelnemexClubAchievementClose;

  @NonNull
  public final TextView alertDialogVelnemexClubAchievementDescription;

  /**
   * Typed as AppCompatLottieAnimationView, so the layout must declare that class or a subclass for
   * this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatLottieAnimationView alertDialogVelnemexClubAchievementLottieView;

  @NonNull
  public final TextView alertDialogVelnemexClubAchievementTitle;

  @NonNull
  public final ImageView alertDialogVelnemexClubLogo;

  /**
   * Declared as a plain View, so any view type in the layout satisfies this field, and only its
   * presence is checked.
   */
  @NonNull
  public final View velnemexClubAchievementBackground;

  @NonNull
  public final ImageView velnemexClubAchievementHeader;

  private AlertDialogVelnemexClubAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton alertDialogVelnemexClubAchievementActionButton,
      @NonNull ImageView alertDialogVelnemexClubAchievementClose,
      @NonNull TextView alertDialogVelnemexClubAchievementDescription,
      @NonNull AppCompatLottieAnimationView alertDialogVelnemexClubAchievementLottieView,
      @NonNull TextView alertDialogVelnemexClubAchievementTitle,
      @NonNull ImageView alertDialogVelnemexClubLogo, @NonNull View velnemexClubAchievementBackground,
      @NonNull ImageView velnemexClubAchievementHeader) {
    this.rootView = rootView;
    this.alertDialogVelnemexClubAchievementActionButton = alertDialogVelnemexClubAchievementActionButton;
    this.alertDialogVelnemexClubAchievementClose = alertDialogVelnemexClubAchievementClose;
    this.alertDialogVelnemexClubAchievementDescription = alertDialogVelnemexClubAchievementDescription;
    this.alertDialogVelnemexClubAchievementLottieView = alertDialogVelnemexClubAchievementLottieView;
    this.alertDialogVelnemexClubAchievementTitle = alertDialogVelnemexClubAchievementTitle;
    this.alertDialogVelnemexClubLogo = alertDialogVelnemexClubLogo;
    this.velnemexClubAchievementBackground = velnemexClubAchievementBackground;
    this.velnemexClubAchievementHeader = velnemexClubAchievementHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogVelnemexClubAchievementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogVelnemexClubAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root view, not the parent, is returned and passed to bind.
    // Attaching is done separately via addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.alert_dialog_velnemex_club_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogVelnemexClubAchievementBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it at the first view
    // that could not be found. No later view is searched after a miss.
    missingId: {
      id = R.id.alertDialogVelnemexClubAchievementActionButton;
      // findChildViewById searches below the root, and its generic result is cast to the declared
      // type at this assignment.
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

      id = R.id.alertDialogVelnemexClubAchievementLottieView;
      AppCompatLottieAnimationView alertDialogVelnemexClubAchievementLottieView = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogVelnemexClubAchievementLottieView == null) {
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

      id = R.id.velnemexClubAchievementBackground;
      View velnemexClubAchievementBackground = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubAchievementBackground == null) {
        break missingId;
      }

      id = R.id.velnemexClubAchievementHeader;
      ImageView velnemexClubAchievementHeader = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubAchievementHeader == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast requires the layout root to be a
      // ConstraintLayout.
      return new AlertDialogVelnemexClubAchievementBinding((ConstraintLayout) rootView,
          alertDialogVelnemexClubAchievementActionButton, alertDialogVelnemexClubAchievementClose,
          alertDialogVelnemexClubAchievementDescription,
          alertDialogVelnemexClubAchievementLottieView, alertDialogVelnemexClubAchievementTitle,
          alertDialogVelnemexClubLogo, velnemexClubAchievementBackground,
          velnemexClubAchievementHeader);
    }
    // The message carries the resource name, for example one ending in
    // id/velnemexClubAchievementHeader when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this get a NullPointerException whose message names the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
