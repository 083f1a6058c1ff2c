/*
 * Holds typed references to the four child views of the view_average_ratings layout, whose views
 * are inflated directly into a caller's container rather than under a root of their own. inflate
 * adds the layout's views to the parent and then hands that same parent to bind, so getRoot
 * returns the caller's container. bind looks up each required child in a fixed order, then either
 * builds the binding or throws naming the first ID it could not find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

import java.util.Objects;

public final class ViewAverageRatingsBinding implements ViewBinding {
  /**
   * The view bind received; for a binding made by inflate this is the caller's parent, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout averageRatingButton;

  @NonNull
  public final ImageView averageRatingImage;

  @NonNull
  public final TextView averageRatingText;

  @NonNull
  public final TextView totalNumberReviewLabel;

  private ViewAverageRatingsBinding(@NonNull View rootView,
      @NonNull LinearLayout averageRatingButton, @NonNull ImageView averageRatingImage,
      @NonNull TextView averageRatingText, @NonNull TextView totalNumberReviewLabel) {
    this.rootView = rootView;
    this.averageRatingButton = averageRatingButton;
    this.averageRatingImage = averageRatingImage;
    this.averageRatingText = averageRatingText;
    this.totalNumberReviewLabel = totalNumberReviewLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAverageRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the layout has no root of its own to fall back on: the
    // two-argument inflate attaches the views to parent, and bind then searches parent for them.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_average_ratings, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAverageRatingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // failed. For example, if both the image and the text are absent, the image is checked first
    // and is the one reported.
    missingId: {
      id = R.id.averageRatingButton;
      LinearLayout averageRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingButton == null) {
        break missingId;
      }

      id = R.id.averageRatingImage;
      ImageView averageRatingImage = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingImage == null) {
        break missingId;
      }

      id = R.id.averageRatingText;
      TextView averageRatingText = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingText == null) {
        break missingId;
      }

      id = R.id.totalNumberReviewLabel;
      TextView totalNumberReviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalNumberReviewLabel == null) {
        break missingId;
      }

      return new ViewAverageRatingsBinding(rootView, averageRatingButton, averageRatingImage,
          averageRatingText, totalNumberReviewLabel);
    }
    // getResourceName turns the numeric ID into its package-qualified name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
