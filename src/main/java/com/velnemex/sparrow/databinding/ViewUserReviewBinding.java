/*
 * Gives typed, non-null handles to the six children of a user-review layout, one of them wrapped
 * in its own DotsLayoutBinding. inflate puts the layout's children straight into a required parent
 * and passes that parent to bind, so the parent becomes the root. bind looks each child up by id
 * in a fixed order. It then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id not found.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.RatingBarView;

public final class ViewUserReviewBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent rather than a separate layout root, so getRoot
   * returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBarView userReviewRatingBarView;

  @NonNull
  public final TextView userReviewTimestampTextView;

  @NonNull
  public final TextView userReviewUserNameTextView;

  @NonNull
  public final ImageView userReviewUserPhotoImageView;

  @NonNull
  public final DotsLayoutBinding userReviewVerbatimEllipsis;

  @NonNull
  public final TextView userReviewVerbatimTextView;

  private ViewUserReviewBinding(@NonNull View rootView,
      @NonNull RatingBarView userReviewRatingBarView, @NonNull TextView userReviewTimestampTextView,
      @NonNull TextView userReviewUserNameTextView, @NonNull ImageView userReviewUserPhotoImageView,
      @NonNull DotsLayoutBinding userReviewVerbatimEllipsis,
      @NonNull TextView userReviewVerbatimTextView) {
    this.rootView = rootView;
    this.userReviewRatingBarView = userReviewRatingBarView;
    this.userReviewTimestampTextView = userReviewTimestampTextView;
    this.userReviewUserNameTextView = userReviewUserNameTextView;
    this.userReviewUserPhotoImageView = userReviewUserPhotoImageView;
    this.userReviewVerbatimEllipsis = userReviewVerbatimEllipsis;
    this.userReviewVerbatimTextView = userReviewVerbatimTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before anything is inflated, with the bare message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null parent, this overload attaches the inflated children to it. That is why its
    // return value is dropped and bind is run on parent.
    inflater.inflate(R.layout.view_user_review, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserReviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the statement after this block with id still set to the view not
    // found. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.userReviewRatingBarView;
      RatingBarView userReviewRatingBarView = ViewBindings.findChildViewById(rootView, id);
      if (userReviewRatingBarView == null) {
        break missingId;
      }

      id = R.id.userReviewTimestampTextView;
      TextView userReviewTimestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (userReviewTimestampTextView == null) {
        break missingId;
      }

      id = R.id.userReviewUserNameTextView;
      TextView userReviewUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userReviewUserNameTextView == null) {
        break missingId;
      }

      id = R.id.userReviewUserPhotoImageView;
      ImageView userReviewUserPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userReviewUserPhotoImageView == null) {
        break missingId;
      }

      id = R.id.userReviewVerbatimEllipsis;
      View userReviewVerbatimEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (userReviewVerbatimEllipsis == null) {
        break missingId;
      }
      // The found ellipsis view is handed to DotsLayoutBinding.bind, and that nested binding, not
      // the raw view, is what the constructor stores.
      DotsLayoutBinding binding_userReviewVerbatimEllipsis = DotsLayoutBinding.bind(userReviewVerbatimEllipsis);

      id = R.id.userReviewVerbatimTextView;
      TextView userReviewVerbatimTextView = ViewBindings.findChildViewById(rootView, id);
      if (userReviewVerbatimTextView == null) {
        break missingId;
      }

      return new ViewUserReviewBinding(rootView, userReviewRatingBarView,
          userReviewTimestampTextView, userReviewUserNameTextView, userReviewUserPhotoImageView,
          binding_userReviewVerbatimEllipsis, userReviewVerbatimTextView);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view's resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
