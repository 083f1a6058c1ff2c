/*
 * Binds the view_node_bottom layout: a ConstraintLayout holding an offer action bar, a rating
 * TextView and the MaterialCardView around it. inflate creates the layout, optionally attaches it
 * to a parent and hands its root to bind. bind looks up the three children in order and casts the
 * root to ConstraintLayout. It throws an exception naming the first missing ID.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;
import com.velnemex.sparrow.views.OfferActionBarView;

public final class ViewNodeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OfferActionBarView offerDetailsActionBar;

  @NonNull
  public final TextView offerRating;

  @NonNull
  public final MaterialCardView offerRatingCard;

  private ViewNodeBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfferActionBarView offerDetailsActionBar, @NonNull TextView offerRating,
      @NonNull MaterialCardView offerRatingCard) {
    this.rootView = rootView;
    this.offerDetailsActionBar = offerDetailsActionBar;
    this.offerRating = offerRating;
    this.offerRatingCard = offerRatingCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNodeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNodeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the ConstraintLayout root, which bind later
    // casts.
    View root = inflater.inflate(R.layout.view_node_bottom, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNodeBottomBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id always holds the ID being looked up, so on a break it names the missing view. If
    // offerRating is absent, the message names R.id.offerRating and offerRatingCard is never
    // looked up.
    missingId: {
      id = R.id.offerDetailsActionBar;
      OfferActionBarView offerDetailsActionBar = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsActionBar == null) {
        break missingId;
      }

      id = R.id.offerRating;
      TextView offerRating = ViewBindings.findChildViewById(rootView, id);
      if (offerRating == null) {
        break missingId;
      }

      id = R.id.offerRatingCard;
      MaterialCardView offerRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (offerRatingCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three children were found; a root of
      // another type throws ClassCastException.
      return new ViewNodeBottomBinding((ConstraintLayout) rootView, offerDetailsActionBar,
          offerRating, offerRatingCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
