/*
 * Binds the fragment_match_new_offers layout, gathering eight children of a ConstraintLayout root:
 * a Lottie like animation, a CardStackView, an empty-state view, info, like and unlike image
 * buttons, and a title and subtitle. inflate creates the tree and forwards its root to bind. bind
 * checks the children one by one and builds the binding only when every one exists. The fields are
 * final, so a binding always refers to the views of the tree it was made from; another tree needs
 * a new inflate or bind call.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.features.match.ViewMatchNewOffersEmpty;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentMatchNewOffersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatLottieAnimationView matchNewOffersAnimationLike;

  public final CardStackView matchNewOffersCardsStackView;

  public final ViewMatchNewOffersEmpty matchNewOffersEmptyView;

  public final ImageView matchNewOffersInfoButton;

  public final ImageView matchNewOffersLikeButton;

  public final TextView matchNewOffersSubTitle;

  public final TextView matchNewOffersTitle;

  public final ImageView matchNewOffersUnlikeButton;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentMatchNewOffersBinding(ConstraintLayout rootView,
      AppCompatLottieAnimationView matchNewOffersAnimationLike,
      CardStackView matchNewOffersCardsStackView, ViewMatchNewOffersEmpty matchNewOffersEmptyView,
      ImageView matchNewOffersInfoButton, ImageView matchNewOffersLikeButton,
      TextView matchNewOffersSubTitle, TextView matchNewOffersTitle,
      ImageView matchNewOffersUnlikeButton) {
    this.rootView = rootView;
    this.matchNewOffersAnimationLike = matchNewOffersAnimationLike;
    this.matchNewOffersCardsStackView = matchNewOffersCardsStackView;
    this.matchNewOffersEmptyView = matchNewOffersEmptyView;
    this.matchNewOffersInfoButton = matchNewOffersInfoButton;
    this.matchNewOffersLikeButton = matchNewOffersLikeButton;
    this.matchNewOffersSubTitle = matchNewOffersSubTitle;
    this.matchNewOffersTitle = matchNewOffersTitle;
    this.matchNewOffersUnlikeButton = matchNewOffersUnlikeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMatchNewOffersBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentMatchNewOffersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_new_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMatchNewOffersBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, and on break it still holds the id of the lookup that
    // failed, which the message after the block reports. For example, a layout lacking
    // matchNewOffersTitle passes the first six checks, breaks at the seventh, and the message
    // names matchNewOffersTitle.
    missingId: {
      id = R.id.matchNewOffersAnimationLike;
      AppCompatLottieAnimationView matchNewOffersAnimationLike = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersAnimationLike == null) {
        break missingId;
      }

      id = R.id.matchNewOffersCardsStackView;
      CardStackView matchNewOffersCardsStackView = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersCardsStackView == null) {
        break missingId;
      }

      id = R.id.matchNewOffersEmptyView;
      // The generic result of findChildViewById is cast to the variable's type on assignment. A
      // view of another class under this id therefore fails with ClassCastException rather than
      // the missing-view exception.
      ViewMatchNewOffersEmpty matchNewOffersEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersEmptyView == null) {
        break missingId;
      }

      id = R.id.matchNewOffersInfoButton;
      ImageView matchNewOffersInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersInfoButton == null) {
        break missingId;
      }

      id = R.id.matchNewOffersLikeButton;
      ImageView matchNewOffersLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersLikeButton == null) {
        break missingId;
      }

      id = R.id.matchNewOffersSubTitle;
      TextView matchNewOffersSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersSubTitle == null) {
        break missingId;
      }

      id = R.id.matchNewOffersTitle;
      TextView matchNewOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersTitle == null) {
        break missingId;
      }

      id = R.id.matchNewOffersUnlikeButton;
      ImageView matchNewOffersUnlikeButton = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersUnlikeButton == null) {
        break missingId;
      }

      return new FragmentMatchNewOffersBinding((ConstraintLayout) rootView,
          matchNewOffersAnimationLike, matchNewOffersCardsStackView, matchNewOffersEmptyView,
          matchNewOffersInfoButton, matchNewOffersLikeButton, matchNewOffersSubTitle,
          matchNewOffersTitle, matchNewOffersUnlikeButton);
    }
    // Reached only through a break, never after the successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
