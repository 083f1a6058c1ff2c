/*
 * Holds references to the thirteen child views of the cashback web bar layout: navigation and
 * state images, a state text, separators, two constraint groups, a barrier and two containers.
 * inflate puts the layout's views into a caller-supplied parent and binds against that parent, so
 * getRoot returns the parent and not a view from the layout. bind finds each child by ID in one
 * fixed sequence and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. Only a complete set produces a binding.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

import java.util.Objects;

public final class ViewCashbackWebBarBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and for inflate it is the parent itself. It is never looked
   * up or cast, so any View can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cashbackWebViewBarBackImageView;

  /**
   * A ConstraintLayout Barrier is a layout helper positioned from the edges of the views it
   * references, not a visible widget.
   */
  @NonNull
  public final Barrier cashbackWebViewBarBarrier;

  @NonNull
  public final View cashbackWebViewBarBottomSeparatorView;

  /**
   * Changing the visibility of a ConstraintLayout Group applies the same visibility to every view
   * it references, so those views are shown or hidden as one.
   */
  @NonNull
  public final Group cashbackWebViewBarCashbackGroup;

  /**
   * Typed as a plain View, so whatever widget carries this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View cashbackWebViewBarExpandClickView;

  @NonNull
  public final ImageView cashbackWebViewBarExpandImageView;

  @NonNull
  public final ImageView cashbackWebViewBarForwardImageView;

  @NonNull
  public final Group cashbackWebViewBarNavigationGroup;

  @NonNull
  public final ImageView cashbackWebViewBarStateImageView;

  @NonNull
  public final TextView cashbackWebViewBarStateTextView;

  @NonNull
  public final View cashbackWebViewBarTopSeparatorView;

  @NonNull
  public final ConstraintLayout cashbackWebViewMerchantContainer;

  @NonNull
  public final LinearLayout cashbackWebViewStateContainer;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after all
   * thirteen lookups returned non-null. Every final field is therefore non-null.
   */
  private ViewCashbackWebBarBinding(@NonNull View rootView,
      @NonNull ImageView cashbackWebViewBarBackImageView, @NonNull Barrier cashbackWebViewBarBarrier,
      @NonNull View cashbackWebViewBarBottomSeparatorView,
      @NonNull Group cashbackWebViewBarCashbackGroup,
      @NonNull View cashbackWebViewBarExpandClickView,
      @NonNull ImageView cashbackWebViewBarExpandImageView,
      @NonNull ImageView cashbackWebViewBarForwardImageView,
      @NonNull Group cashbackWebViewBarNavigationGroup,
      @NonNull ImageView cashbackWebViewBarStateImageView,
      @NonNull TextView cashbackWebViewBarStateTextView,
      @NonNull View cashbackWebViewBarTopSeparatorView,
      @NonNull ConstraintLayout cashbackWebViewMerchantContainer,
      @NonNull LinearLayout cashbackWebViewStateContainer) {
    this.rootView = rootView;
    this.cashbackWebViewBarBackImageView = cashbackWebViewBarBackImageView;
    this.cashbackWebViewBarBarrier = cashbackWebViewBarBarrier;
    this.cashbackWebViewBarBottomSeparatorView = cashbackWebViewBarBottomSeparatorView;
    this.cashbackWebViewBarCashbackGroup = cashbackWebViewBarCashbackGroup;
    this.cashbackWebViewBarExpandClickView = cashbackWebViewBarExpandClickView;
    this.cashbackWebViewBarExpandImageView = cashbackWebViewBarExpandImageView;
    this.cashbackWebViewBarForwardImageView = cashbackWebViewBarForwardImageView;
    this.cashbackWebViewBarNavigationGroup = cashbackWebViewBarNavigationGroup;
    this.cashbackWebViewBarStateImageView = cashbackWebViewBarStateImageView;
    this.cashbackWebViewBarStateTextView = cashbackWebViewBarStateTextView;
    this.cashbackWebViewBarTopSeparatorView = cashbackWebViewBarTopSeparatorView;
    this.cashbackWebViewMerchantContainer = cashbackWebViewMerchantContainer;
    this.cashbackWebViewStateContainer = cashbackWebViewStateContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashbackWebBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent. That
    // return value is not needed because bind is handed parent directly.
    inflater.inflate(R.layout.view_cashback_web_bar, parent);
    // Lookups search parent's subtree. If parent already holds views with these IDs, for example
    // from an earlier inflate, the binding may pick up those views instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static ViewCashbackWebBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block through break with id still set to the ID it was
    // checking. The return inside the block is reached only when nothing breaks.
    missingId: {
      // The lookups run in the same order as the constructor parameters. When several views are
      // missing, only the first in this sequence is reported.
      id = R.id.cashbackWebViewBarBackImageView;
      ImageView cashbackWebViewBarBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarBackImageView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarBarrier;
      // findChildViewById returns an unchecked generic. A view with this ID that is not a Barrier
      // fails with ClassCastException on this assignment, not with the missing-view error.
      Barrier cashbackWebViewBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarBarrier == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarBottomSeparatorView;
      View cashbackWebViewBarBottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarBottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarCashbackGroup;
      Group cashbackWebViewBarCashbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarCashbackGroup == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarExpandClickView;
      View cashbackWebViewBarExpandClickView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarExpandClickView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarExpandImageView;
      ImageView cashbackWebViewBarExpandImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarExpandImageView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarForwardImageView;
      ImageView cashbackWebViewBarForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarForwardImageView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarNavigationGroup;
      Group cashbackWebViewBarNavigationGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarNavigationGroup == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarStateImageView;
      ImageView cashbackWebViewBarStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarStateImageView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarStateTextView;
      TextView cashbackWebViewBarStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarStateTextView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewBarTopSeparatorView;
      View cashbackWebViewBarTopSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewBarTopSeparatorView == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewMerchantContainer;
      // The same holds here: the view with this ID must be a ConstraintLayout or a subclass of it.
      ConstraintLayout cashbackWebViewMerchantContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewMerchantContainer == null) {
        break missingId;
      }

      id = R.id.cashbackWebViewStateContainer;
      LinearLayout cashbackWebViewStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackWebViewStateContainer == null) {
        break missingId;
      }

      return new ViewCashbackWebBarBinding(rootView, cashbackWebViewBarBackImageView,
          cashbackWebViewBarBarrier, cashbackWebViewBarBottomSeparatorView,
          cashbackWebViewBarCashbackGroup, cashbackWebViewBarExpandClickView,
          cashbackWebViewBarExpandImageView, cashbackWebViewBarForwardImageView,
          cashbackWebViewBarNavigationGroup, cashbackWebViewBarStateImageView,
          cashbackWebViewBarStateTextView, cashbackWebViewBarTopSeparatorView,
          cashbackWebViewMerchantContainer, cashbackWebViewStateContainer);
    }
    // Example: if the first eleven views are present and the merchant container is absent, id
    // still equals R.id.cashbackWebViewMerchantContainer, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
