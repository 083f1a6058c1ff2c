/*
 * Gives typed access to the match-new-offers screen: a HeaderView above a FrameLayout container,
 * inside a LinearLayout root. inflate builds R.layout.activity_match_new_offers and passes its
 * root to bind. bind finds the container, then the header. It builds the binding only when both
 * exist and otherwise throws an exception naming the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.nisxp.header.HeaderView;

public final class ActivityMatchNewOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout matchNewOffersContainer;

  /**
   * Held as the app's HeaderView. The child under this id must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final HeaderView matchNewOffersHeaderView;

  private ActivityMatchNewOffersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout matchNewOffersContainer,
      @NonNull HeaderView matchNewOffersHeaderView) {
    this.rootView = rootView;
    this.matchNewOffersContainer = matchNewOffersContainer;
    this.matchNewOffersHeaderView = matchNewOffersHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchNewOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchNewOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by
    // addView below, which fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_match_new_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchNewOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked before the header. If both are missing, only the container's id
      // is reported.
      id = R.id.matchNewOffersContainer;
      FrameLayout matchNewOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersContainer == null) {
        break missingId;
      }

      id = R.id.matchNewOffersHeaderView;
      HeaderView matchNewOffersHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersHeaderView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type.
      return new ActivityMatchNewOffersBinding((LinearLayout) rootView, matchNewOffersContainer,
          matchNewOffersHeaderView);
    }
    // id still holds whichever lookup failed, and its resource name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
