/*
 * Holds direct references to the views of the progress notification layout so callers can reach
 * them without repeated lookups. The static inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind finds each required child by id in a fixed order and
 * hands them all to the private constructor. It stops at the first child it cannot find and throws
 * a NullPointerException naming that id, so a binding object exists only when every view was
 * found. The root ConstraintLayout also fills the container field, so both refer to the same
 * object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.sparrow.views.GamificationProgressBar;
import com.velnemex.ui.feature.gamification.view.VelnemexClubRuleIconLayout;

/**
 * Instances cannot change: every field is final and is set once by the private constructor, and
 * only bind calls that constructor.
 */
public final class ViewProgressNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout before any lookup, so
   * a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself to this field, so it is the same object
   * as rootView and changes made through either show in both.
   */
  @NonNull
  public final ConstraintLayout progressNotificationContainer;

  @NonNull
  public final VelnemexClubRuleIconLayout progressNotificationFirstRuleIcon;

  @NonNull
  public final TextView progressNotificationFirstRuleText;

  @NonNull
  public final AppCompatLottieAnimationView progressNotificationHeaderIcon;

  @NonNull
  public final ImageView progressNotificationHiddenVelnemexClubIcon;

  @NonNull
  public final GamificationProgressBar progressNotificationProgressBar;

  /**
   * A ConstraintLayout Group is a helper whose visibility and elevation apply to the views it
   * references. It is found by id like the other children, so a layout without it makes bind
   * throw.
   */
  @NonNull
  public final Group progressNotificationProgressBarGroup;

  @NonNull
  public final AppCompatLottieAnimationView progressNotificationProgressBarImageLeft;

  @NonNull
  public final AppCompatLottieAnimationView progressNotificationProgressBarImageRight;

  @NonNull
  public final VelnemexClubRuleIconLayout progressNotificationSecondRuleIcon;

  @NonNull
  public final TextView progressNotificationSecondRuleText;

  @NonNull
  public final ImageView progressNotificationVelnemexClubIcon;

  @NonNull
  public final TextView progressNotificationTitle;

  /**
   * Private so that the only way to get an instance is through bind, after each argument has been
   * checked for null.
   */
  private ViewProgressNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressNotificationContainer,
      @NonNull VelnemexClubRuleIconLayout progressNotificationFirstRuleIcon,
      @NonNull TextView progressNotificationFirstRuleText,
      @NonNull AppCompatLottieAnimationView progressNotificationHeaderIcon,
      @NonNull ImageView progressNotificationHiddenVelnemexClubIcon,
      @NonNull GamificationProgressBar progressNotificationProgressBar,
      @NonNull Group progressNotificationProgressBarGroup,
      @NonNull AppCompatLottieAnimationView progressNotificationProgressBarImageLeft,
      @NonNull AppCompatLottieAnimationView progressNotificationProgressBarImageRight,
      @NonNull VelnemexClubRuleIconLayout progressNotificationSecondRuleIcon,
      @NonNull TextView progressNotificationSecondRuleText,
      @NonNull ImageView progressNotificationVelnemexClubIcon,
      @NonNull TextView progressNotificationTitle) {
    this.rootView = rootView;
    this.progressNotificationContainer = progressNotificationContainer;
    this.progressNotificationFirstRuleIcon = progressNotificationFirstRuleIcon;
    this.progressNotificationFirstRuleText = progressNotificationFirstRuleText;
    this.progressNotificationHeaderIcon = progressNotificationHeaderIcon;
    this.progressNotificationHiddenVelnemexClubIcon = progressNotificationHiddenVelnemexClubIcon;
    this.progressNotificationProgressBar = progressNotificationProgressBar;
    this.progressNotificationProgressBarGroup = progressNotificationProgressBarGroup;
    this.progressNotificationProgressBarImageLeft = progressNotificationProgressBarImageLeft;
    this.progressNotificationProgressBarImageRight = progressNotificationProgressBarImageRight;
    this.progressNotificationSecondRuleIcon = progressNotificationSecondRuleIcon;
    this.progressNotificationSecondRuleText = progressNotificationSecondRuleText;
    this.progressNotificationVelnemexClubIcon = progressNotificationVelnemexClubIcon;
    this.progressNotificationTitle = progressNotificationTitle;
  }

  /**
   * Gives callers the top view of the layout, for example to add it to a hierarchy or return it
   * from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewProgressNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and that root is what bind expects. When a parent is given it still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.view_progress_notification, parent, false);
    // Attaching is done by hand after inflation. attachToParent set to true with a null parent
    // ends in a NullPointerException at addView, because nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewProgressNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out of it with id still holding the id that was not
    // found. This skips the constructor call and falls through to the exception after the block.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all the children exist.
      ConstraintLayout progressNotificationContainer = (ConstraintLayout) rootView;

      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // return type means that a view with this id but a different class fails with
      // ClassCastException at this assignment, not with the missing-id exception.
      id = R.id.progressNotificationFirstRuleIcon;
      VelnemexClubRuleIconLayout progressNotificationFirstRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationFirstRuleIcon == null) {
        break missingId;
      }

      // Lookups run in declaration order and only the first missing id is reported. For example,
      // if the first rule icon is found but this text view is absent, the break leaves id equal to
      // R.id.progressNotificationFirstRuleText and the exception names that resource.
      id = R.id.progressNotificationFirstRuleText;
      TextView progressNotificationFirstRuleText = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationFirstRuleText == null) {
        break missingId;
      }

      id = R.id.progressNotificationHeaderIcon;
      AppCompatLottieAnimationView progressNotificationHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationHeaderIcon == null) {
        break missingId;
      }

      id = R.id.progressNotificationHiddenVelnemexClubIcon;
      ImageView progressNotificationHiddenVelnemexClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationHiddenVelnemexClubIcon == null) {
        break missingId;
      }

      id = R.id.progressNotificationProgressBar;
      GamificationProgressBar progressNotificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationProgressBar == null) {
        break missingId;
      }

      id = R.id.progressNotificationProgressBarGroup;
      Group progressNotificationProgressBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationProgressBarGroup == null) {
        break missingId;
      }

      id = R.id.progressNotificationProgressBarImageLeft;
      AppCompatLottieAnimationView progressNotificationProgressBarImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationProgressBarImageLeft == null) {
        break missingId;
      }

      id = R.id.progressNotificationProgressBarImageRight;
      AppCompatLottieAnimationView progressNotificationProgressBarImageRight = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationProgressBarImageRight == null) {
        break missingId;
      }

      id = R.id.progressNotificationSecondRuleIcon;
      VelnemexClubRuleIconLayout progressNotificationSecondRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationSecondRuleIcon == null) {
        break missingId;
      }

      id = R.id.progressNotificationSecondRuleText;
      TextView progressNotificationSecondRuleText = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationSecondRuleText == null) {
        break missingId;
      }

      id = R.id.progressNotificationVelnemexClubIcon;
      ImageView progressNotificationVelnemexClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationVelnemexClubIcon == null) {
        break missingId;
      }

      id = R.id.progressNotificationTitle;
      TextView progressNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views. The root is passed twice,
      // once as rootView and once as the container.
      return new ViewProgressNotificationBinding((ConstraintLayout) rootView,
          progressNotificationContainer, progressNotificationFirstRuleIcon,
          progressNotificationFirstRuleText, progressNotificationHeaderIcon,
          progressNotificationHiddenVelnemexClubIcon, progressNotificationProgressBar,
          progressNotificationProgressBarGroup, progressNotificationProgressBarImageLeft,
          progressNotificationProgressBarImageRight, progressNotificationSecondRuleIcon,
          progressNotificationSecondRuleText, progressNotificationVelnemexClubIcon,
          progressNotificationTitle);
    }
    // Turns the numeric id left by the break into its resource name, so the message identifies the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named; ids after it in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
