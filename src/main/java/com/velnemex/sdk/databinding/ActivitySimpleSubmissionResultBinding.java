/*
 * Binds the activity_simple_submission_result layout to typed fields: one PrimaryButton, one image
 * view and four text views, all under a ConstraintLayout root. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up each child by ID in a fixed order and builds the
 * binding only if all six are found. Because of that check, every public field is non-null
 * whenever an instance exists, and a missing view causes an exception instead.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ActivitySimpleSubmissionResultBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the view it receives to ConstraintLayout, so
   * a root of any other type fails with a ClassCastException, but only after all six lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton simpleSubmissionResultButton;

  @NonNull
  public final AppCompatImageView simpleSubmissionResultImage;

  @NonNull
  public final TextView simpleSubmissionResultInformation;

  @NonNull
  public final TextView simpleSubmissionResultPrivacyPolicy;

  @NonNull
  public final TextView simpleSubmissionResultPrivacyPolicyLink;

  @NonNull
  public final TextView simpleSubmissionResultTitle;

  /**
   * The constructor is private, so bind is the only caller, and each argument has already passed a
   * null check there.
   */
  private ActivitySimpleSubmissionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton simpleSubmissionResultButton,
      @NonNull AppCompatImageView simpleSubmissionResultImage,
      @NonNull TextView simpleSubmissionResultInformation,
      @NonNull TextView simpleSubmissionResultPrivacyPolicy,
      @NonNull TextView simpleSubmissionResultPrivacyPolicyLink,
      @NonNull TextView simpleSubmissionResultTitle) {
    this.rootView = rootView;
    this.simpleSubmissionResultButton = simpleSubmissionResultButton;
    this.simpleSubmissionResultImage = simpleSubmissionResultImage;
    this.simpleSubmissionResultInformation = simpleSubmissionResultInformation;
    this.simpleSubmissionResultPrivacyPolicy = simpleSubmissionResultPrivacyPolicy;
    this.simpleSubmissionResultPrivacyPolicyLink = simpleSubmissionResultPrivacyPolicyLink;
    this.simpleSubmissionResultTitle = simpleSubmissionResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static ActivitySimpleSubmissionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleSubmissionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false even when the caller wants it attached. LayoutInflater
    // then still uses parent to build the root's layout params, but it returns the layout root
    // instead of parent, and bind needs that root. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_simple_submission_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleSubmissionResultBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named.
    int id;
    // Each step stores its ID in id before searching. On the first null result, the break skips
    // all later lookups and leaves id naming that view. For example, if the image is absent, the
    // button lookup succeeds, id ends as R.id.simple_submission_result_image, and the other four
    // views are never checked.
    missingId: {
      id = R.id.simple_submission_result_button;
      PrimaryButton simpleSubmissionResultButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubmissionResultButton == null) {
        break missingId;
      }

      id = R.id.simple_submission_result_image;
      AppCompatImageView simpleSubmissionResultImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubmissionResultImage == null) {
        break missingId;
      }

      id = R.id.simple_submission_result_information;
      TextView simpleSubmissionResultInformation = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubmissionResultInformation == null) {
        break missingId;
      }

      id = R.id.simple_submission_result_privacy_policy;
      TextView simpleSubmissionResultPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubmissionResultPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.simple_submission_result_privacy_policy_link;
      TextView simpleSubmissionResultPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubmissionResultPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.simple_submission_result_title;
      TextView simpleSubmissionResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleSubmissionResultTitle == null) {
        break missingId;
      }

      return new ActivitySimpleSubmissionResultBinding((ConstraintLayout) rootView,
          simpleSubmissionResultButton, simpleSubmissionResultImage,
          simpleSubmissionResultInformation, simpleSubmissionResultPrivacyPolicy,
          simpleSubmissionResultPrivacyPolicyLink, simpleSubmissionResultTitle);
    }
    // This runs only after a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
