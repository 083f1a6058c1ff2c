/*
 * Holds the barrier view and the TagVerticalContainer of the offer_card_tags layout. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind. bind resolves
 * both children, throws if either is absent, and then wraps them with the root.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;

public final class OfferCardTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierView;

  @NonNull
  public final TagVerticalContainer tagsContainer;

  private OfferCardTagsBinding(@NonNull ConstraintLayout rootView, @NonNull View barrierView,
      @NonNull TagVerticalContainer tagsContainer) {
    this.rootView = rootView;
    this.barrierView = barrierView;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCardTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.offer_card_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCardTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrierView;
      // barrierView is typed as plain View, so a view of any class with this ID matches.
      View barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      // If the view with this ID is not a TagVerticalContainer, this assignment throws
      // ClassCastException.
      TagVerticalContainer tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new OfferCardTagsBinding((ConstraintLayout) rootView, barrierView, tagsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
