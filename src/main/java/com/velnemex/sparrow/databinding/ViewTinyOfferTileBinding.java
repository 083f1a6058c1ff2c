/*
 * Binds the views of the tiny offer tile layout to typed final fields, so callers reach them
 * without their own lookups. inflate builds the view tree from the layout, optionally adds it to a
 * parent, and passes its root to bind. bind looks up each required child by id, in field order,
 * and builds the binding only when all are found. getRoot returns the root ConstraintLayout the
 * binding was made from.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;

public final class ViewTinyOfferTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final FrameLayout deleteViewLayout;

  @NonNull
  public final TextView endedTextView;

  @NonNull
  public final View greyOverlay;

  @NonNull
  public final Guideline guideMiddle;

  @NonNull
  public final ImageView offerImageView;

  @NonNull
  public final TextView offerNameTextView;

  @NonNull
  public final TagVerticalContainer tagsContainer;

  private ViewTinyOfferTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deleteContainer, @NonNull ImageView deleteImageView,
      @NonNull FrameLayout deleteViewLayout, @NonNull TextView endedTextView,
      @NonNull View greyOverlay, @NonNull Guideline guideMiddle, @NonNull ImageView offerImageView,
      @NonNull TextView offerNameTextView, @NonNull TagVerticalContainer tagsContainer) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.deleteImageView = deleteImageView;
    this.deleteViewLayout = deleteViewLayout;
    this.endedTextView = endedTextView;
    this.greyOverlay = greyOverlay;
    this.guideMiddle = guideMiddle;
    this.offerImageView = offerImageView;
    this.offerNameTextView = offerNameTextView;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTinyOfferTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTinyOfferTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards lets a non-null parent
    // supply layout params while the caller still decides about attaching. attachToParent set to
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_tiny_offer_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTinyOfferTileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both deleteContainer and endedTextView are missing, the
      // exception names deleteContainer.
      id = R.id.deleteContainer;
      ConstraintLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.deleteViewLayout;
      FrameLayout deleteViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteViewLayout == null) {
        break missingId;
      }

      id = R.id.endedTextView;
      TextView endedTextView = ViewBindings.findChildViewById(rootView, id);
      if (endedTextView == null) {
        break missingId;
      }

      id = R.id.greyOverlay;
      View greyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (greyOverlay == null) {
        break missingId;
      }

      id = R.id.guide_middle;
      Guideline guideMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guideMiddle == null) {
        break missingId;
      }

      id = R.id.offerImageView;
      ImageView offerImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerImageView == null) {
        break missingId;
      }

      id = R.id.offerNameTextView;
      TextView offerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerNameTextView == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      TagVerticalContainer tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new ViewTinyOfferTileBinding((ConstraintLayout) rootView, deleteContainer,
          deleteImageView, deleteViewLayout, endedTextView, greyOverlay, guideMiddle, offerImageView,
          offerNameTextView, tagsContainer);
    }
    // getResourceName turns the int id into its resource name for the message, and throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
