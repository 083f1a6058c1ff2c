/*
 * Binds the teaser bottom sheet layout, whose root is a ConstraintLayout, to typed fields for the
 * discover button, offer name, rating bar, rating label and a guideline. Unlike the parent-bound
 * bindings, inflate creates the layout's own root view. That view is added to a parent only on
 * request and is always the view passed to bind. bind checks five ids in a fixed order and casts
 * the root to ConstraintLayout only after all of them are found.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.RatingBarView;

public final class ViewTeaserBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton discoverButton;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final Guideline verticalCenteredGuideline;

  private ViewTeaserBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton discoverButton, @NonNull TextView offerName,
      @NonNull RatingBarView ratingBar, @NonNull TextView ratingLabel,
      @NonNull Guideline verticalCenteredGuideline) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
    this.offerName = offerName;
    this.ratingBar = ratingBar;
    this.ratingLabel = ratingLabel;
    this.verticalCenteredGuideline = verticalCenteredGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeaserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates detached, with no parent for layout parameters; the caller adds the
    // root wherever it wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeaserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build layout
    // parameters without adding the view. The add happens below, only when asked.
    View root = inflater.inflate(R.layout.view_teaser_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeaserBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // When a break leaves this block, id still holds the id whose lookup came back null.
    missingId: {
      id = R.id.discoverButton;
      PrimaryButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.offerName;
      TextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.verticalCenteredGuideline;
      Guideline verticalCenteredGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenteredGuideline == null) {
        break missingId;
      }

      // The cast happens only after every child was found; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ViewTeaserBottomSheetBinding((ConstraintLayout) rootView, discoverButton,
          offerName, ratingBar, ratingLabel, verticalCenteredGuideline);
    }
    // Resource name of the failing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
