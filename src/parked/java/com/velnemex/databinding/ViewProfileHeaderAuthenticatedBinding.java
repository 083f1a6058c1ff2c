/*
 * Binds the authenticated profile header layout, rooted in a constraint layout, to eight child
 * views plus the root itself. Both inflate methods inflate detached, optionally add the root to a
 * parent, then call bind. bind checks each required child by id in declaration order and throws on
 * the first missing one. The root doubles as profileHeaderAuthenticatedLayout, so that field and
 * getRoot return the same object.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;

public final class ViewProfileHeaderAuthenticatedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout profileHeaderAuthenticatedLayout;

  @NonNull
  public final ProgressBar profileHeaderCircleProgressBarFacebook;

  @NonNull
  public final AppCompatLottieAnimationView profileHeaderClubStatusImage;

  @NonNull
  public final ImageView profileHeaderDefaultAvatar;

  @NonNull
  public final ImageView profileHeaderFacebookProfileImage;

  @NonNull
  public final AppCompatLottieAnimationView profileHeaderFallingStarsBackground;

  @NonNull
  public final TextView profileHeaderFirstName;

  @NonNull
  public final TextView profileHeaderGamificationMessage;

  @NonNull
  public final TextView profileHeaderGamificationStatus;

  private ViewProfileHeaderAuthenticatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileHeaderAuthenticatedLayout,
      @NonNull ProgressBar profileHeaderCircleProgressBarFacebook,
      @NonNull AppCompatLottieAnimationView profileHeaderClubStatusImage,
      @NonNull ImageView profileHeaderDefaultAvatar,
      @NonNull ImageView profileHeaderFacebookProfileImage,
      @NonNull AppCompatLottieAnimationView profileHeaderFallingStarsBackground,
      @NonNull TextView profileHeaderFirstName,
      @NonNull TextView profileHeaderGamificationMessage,
      @NonNull TextView profileHeaderGamificationStatus) {
    this.rootView = rootView;
    this.profileHeaderAuthenticatedLayout = profileHeaderAuthenticatedLayout;
    this.profileHeaderCircleProgressBarFacebook = profileHeaderCircleProgressBarFacebook;
    this.profileHeaderClubStatusImage = profileHeaderClubStatusImage;
    this.profileHeaderDefaultAvatar = profileHeaderDefaultAvatar;
    this.profileHeaderFacebookProfileImage = profileHeaderFacebookProfileImage;
    this.profileHeaderFallingStarsBackground = profileHeaderFallingStarsBackground;
    this.profileHeaderFirstName = profileHeaderFirstName;
    this.profileHeaderGamificationMessage = profileHeaderGamificationMessage;
    this.profileHeaderGamificationStatus = profileHeaderGamificationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHeaderAuthenticatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHeaderAuthenticatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, which may be null, only supplies layout params; this
    // keeps the returned root the header itself rather than the parent.
    View root = inflater.inflate(R.layout.view_profile_header_authenticated, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHeaderAuthenticatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of every missing-id check; no id is needed for this entry.
      ConstraintLayout profileHeaderAuthenticatedLayout = (ConstraintLayout) rootView;

      // From here each lookup stores its id first, so a break leaves id naming the missing view.
      // If the first-name text is absent, the five checks before it pass, id becomes
      // R.id.profile_header_first_name, and the exception reports that name.
      id = R.id.profile_header_circle_progress_bar_facebook;
      ProgressBar profileHeaderCircleProgressBarFacebook = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderCircleProgressBarFacebook == null) {
        break missingId;
      }

      id = R.id.profile_header_club_status_image;
      AppCompatLottieAnimationView profileHeaderClubStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderClubStatusImage == null) {
        break missingId;
      }

      id = R.id.profile_header_default_avatar;
      ImageView profileHeaderDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.profile_header_facebook_profile_image;
      ImageView profileHeaderFacebookProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderFacebookProfileImage == null) {
        break missingId;
      }

      id = R.id.profile_header_falling_stars_background;
      AppCompatLottieAnimationView profileHeaderFallingStarsBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderFallingStarsBackground == null) {
        break missingId;
      }

      id = R.id.profile_header_first_name;
      TextView profileHeaderFirstName = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderFirstName == null) {
        break missingId;
      }

      id = R.id.profile_header_gamification_message;
      TextView profileHeaderGamificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderGamificationMessage == null) {
        break missingId;
      }

      id = R.id.profile_header_gamification_status;
      TextView profileHeaderGamificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderGamificationStatus == null) {
        break missingId;
      }

      // Every required child is non-null at this point, so the @NonNull annotations on the fields
      // hold for any binding bind returns.
      return new ViewProfileHeaderAuthenticatedBinding((ConstraintLayout) rootView,
          profileHeaderAuthenticatedLayout, profileHeaderCircleProgressBarFacebook,
          profileHeaderClubStatusImage, profileHeaderDefaultAvatar, profileHeaderFacebookProfileImage,
          profileHeaderFallingStarsBackground, profileHeaderFirstName, profileHeaderGamificationMessage,
          profileHeaderGamificationStatus);
    }
    // The resource name of the failed id becomes part of the NullPointerException message, so the
    // log names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
