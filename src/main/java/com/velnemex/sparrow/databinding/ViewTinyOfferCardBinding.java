/*
 * Binds the tiny offer card layout, rooted in a ConstraintLayout, to typed fields for its delete
 * controls, ended label, grey overlay, middle guideline, offer image and name, and tag container.
 * inflate builds the card's own root view, adds it to a parent only when asked, and binds that
 * root. bind resolves nine ids in a fixed order, stops at the first one absent, and reports it by
 * resource name. It builds the binding, casting the root, only once all nine views are found.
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

public final class ViewTinyOfferCardBinding implements ViewBinding {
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

  private ViewTinyOfferCardBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewTinyOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root has no parent layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTinyOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout parameters here; attaching is always left to the addView call
    // below.
    View root = inflater.inflate(R.layout.view_tiny_offer_card, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTinyOfferCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the nine lookups, so a break leaves it naming the missing
    // view.
    missingId: {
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

      // The resource id is guide_middle while the field is guideMiddle, so a failure here is
      // reported as guide_middle, not by the field name.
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

      // All nine views were found when control gets here; the ConstraintLayout cast is the last
      // thing that can fail, with ClassCastException.
      return new ViewTinyOfferCardBinding((ConstraintLayout) rootView, deleteContainer,
          deleteImageView, deleteViewLayout, endedTextView, greyOverlay, guideMiddle, offerImageView,
          offerNameTextView, tagsContainer);
    }
    // For example, if offerImageView and tagsContainer are both missing, the seventh lookup breaks
    // first, so the message names offerImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
