/*
 * Typed holder for the child views of the floating navigation bar layout, built by looking up each
 * view by id under a root. inflate adds the layout directly into the given parent and then binds
 * against that parent, so the parent itself becomes the root. bind checks all nine required views
 * in a fixed order and throws, naming the first id it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.velnemex.sparrow.R;

import java.util.Objects;

public final class AdvancedFloatingNavBarViewBinding implements ViewBinding {
  /**
   * This is the view the lookups started from. When created through inflate it is the caller's
   * parent, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView couponNavAction;

  @NonNull
  public final ImageView loyaltyNavAction;

  @NonNull
  public final MaterialCardView navBackgroundWrapper;

  @NonNull
  public final ImageView peronNavAction;

  @NonNull
  public final ImageView submissionNavAction;

  @NonNull
  public final MaterialCardView submissionWrapper;

  @NonNull
  public final ImageView walletNavAction;

  @NonNull
  public final ImageFilterView walletNavBadge;

  /**
   * Private, so instances come only from bind, and only after every view lookup has returned
   * non-null.
   */
  private AdvancedFloatingNavBarViewBinding(@NonNull View rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageView couponNavAction,
      @NonNull ImageView loyaltyNavAction, @NonNull MaterialCardView navBackgroundWrapper,
      @NonNull ImageView peronNavAction, @NonNull ImageView submissionNavAction,
      @NonNull MaterialCardView submissionWrapper, @NonNull ImageView walletNavAction,
      @NonNull ImageFilterView walletNavBadge) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.couponNavAction = couponNavAction;
    this.loyaltyNavAction = loyaltyNavAction;
    this.navBackgroundWrapper = navBackgroundWrapper;
    this.peronNavAction = peronNavAction;
    this.submissionNavAction = submissionNavAction;
    this.submissionWrapper = submissionWrapper;
    this.walletNavAction = walletNavAction;
    this.walletNavBadge = walletNavBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null because the layout is attached straight into it and the parent is
   * what gets bound. The return value of inflater.inflate is ignored for the same reason.
   */
  @NonNull
  public static AdvancedFloatingNavBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.advanced_floating_nav_bar_view, parent);
    return bind(parent);
  }

  /**
   * Each failed lookup breaks out of the labeled block with id still holding the failing id, which
   * lets the exception name exactly that view. If several views are missing, only the first in
   * this check order is reported. The success path returns from inside the block.
   */
  @NonNull
  public static AdvancedFloatingNavBarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.couponNavAction;
      ImageView couponNavAction = ViewBindings.findChildViewById(rootView, id);
      if (couponNavAction == null) {
        break missingId;
      }

      id = R.id.loyaltyNavAction;
      ImageView loyaltyNavAction = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNavAction == null) {
        break missingId;
      }

      id = R.id.navBackgroundWrapper;
      MaterialCardView navBackgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (navBackgroundWrapper == null) {
        break missingId;
      }

      id = R.id.peronNavAction;
      ImageView peronNavAction = ViewBindings.findChildViewById(rootView, id);
      if (peronNavAction == null) {
        break missingId;
      }

      id = R.id.submissionNavAction;
      ImageView submissionNavAction = ViewBindings.findChildViewById(rootView, id);
      if (submissionNavAction == null) {
        break missingId;
      }

      id = R.id.submissionWrapper;
      MaterialCardView submissionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (submissionWrapper == null) {
        break missingId;
      }

      id = R.id.walletNavAction;
      ImageView walletNavAction = ViewBindings.findChildViewById(rootView, id);
      if (walletNavAction == null) {
        break missingId;
      }

      id = R.id.walletNavBadge;
      ImageFilterView walletNavBadge = ViewBindings.findChildViewById(rootView, id);
      if (walletNavBadge == null) {
        break missingId;
      }

      return new AdvancedFloatingNavBarViewBinding(rootView, bottomNavigationView, couponNavAction,
          loyaltyNavAction, navBackgroundWrapper, peronNavAction, submissionNavAction,
          submissionWrapper, walletNavAction, walletNavBadge);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null field, so the public
    // fields are never null on a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
