/*
 * Binds the activity_submission_partial_success layout to typed fields for its button, image,
 * information text and ValidationCouponListView, under a ConstraintLayout root. inflate creates
 * the layout root and hands it to bind. bind finds the four children by ID in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * that names the first ID it could not find.
 */
package com.velnemex.sdk.databinding;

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

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.ValidationCouponListView;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ActivitySubmissionPartialSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton submissionErrorButton;

  @NonNull
  public final ImageView submissionErrorImage;

  @NonNull
  public final TextView submissionErrorInformation;

  @NonNull
  public final ValidationCouponListView submissionErrorOfferList;

  /**
   * Only bind reaches this constructor, after every view has been found, so no field is ever null.
   */
  private ActivitySubmissionPartialSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton submissionErrorButton, @NonNull ImageView submissionErrorImage,
      @NonNull TextView submissionErrorInformation,
      @NonNull ValidationCouponListView submissionErrorOfferList) {
    this.rootView = rootView;
    this.submissionErrorButton = submissionErrorButton;
    this.submissionErrorImage = submissionErrorImage;
    this.submissionErrorInformation = submissionErrorInformation;
    this.submissionErrorOfferList = submissionErrorOfferList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmissionPartialSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmissionPartialSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives the root the parent's layout params while still
    // returning the root itself. Attaching is then done by hand with addView, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_submission_partial_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmissionPartialSuccessBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named.
    int id;
    // The first lookup that returns null breaks out with id still holding that lookup's ID, and no
    // later views are searched. For example, if only the offer list is missing, the first three
    // lookups succeed and the message names submission_error_offer_list.
    missingId: {
      id = R.id.submission_error_button;
      PrimaryButton submissionErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (submissionErrorButton == null) {
        break missingId;
      }

      id = R.id.submission_error_image;
      ImageView submissionErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (submissionErrorImage == null) {
        break missingId;
      }

      id = R.id.submission_error_information;
      TextView submissionErrorInformation = ViewBindings.findChildViewById(rootView, id);
      if (submissionErrorInformation == null) {
        break missingId;
      }

      id = R.id.submission_error_offer_list;
      ValidationCouponListView submissionErrorOfferList = ViewBindings.findChildViewById(rootView, id);
      if (submissionErrorOfferList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed. A root of
      // another type therefore fails here with a ClassCastException, not with a missing-view
      // error.
      return new ActivitySubmissionPartialSuccessBinding((ConstraintLayout) rootView,
          submissionErrorButton, submissionErrorImage, submissionErrorInformation,
          submissionErrorOfferList);
    }
    // This is reached only through a break. getResourceName resolves id to a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
