/*
 * Binds the fragment_home_offers_list layout, whose root must be a ConstraintLayout, to seven
 * required views. These are an inner container, a header, a NestedScrollView, an offers
 * RecyclerView, a refresh toast, a SwipeRefreshLayout and an ads banner. bind looks each one up by
 * ID beneath the root, however deeply it is nested, in field order. It throws on the first absent
 * view, so a binding exists only when all seven were found. The object only stores references; it
 * sets no adapters or listeners.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.adsBanner.AdsBannerView;
import com.velnemex.sparrow.views.RefreshToastView;
import com.velnemex.ui.feature.offersCatalog.homeHeader.HomeOffersListHeaderView;

public final class FragmentHomeOffersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID beneath the root; it is a separate view from rootView even
   * though the two share a type.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final HomeOffersListHeaderView homeHeaderView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView offersListRecyclerView;

  @NonNull
  public final RefreshToastView participationFailToast;

  /**
   * Held as a plain reference; the binding attaches no refresh listener to it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AdsBannerView takeoverBanner;

  private FragmentHomeOffersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull HomeOffersListHeaderView homeHeaderView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView offersListRecyclerView,
      @NonNull RefreshToastView participationFailToast,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AdsBannerView takeoverBanner) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.homeHeaderView = homeHeaderView;
    this.nestedScrollView = nestedScrollView;
    this.offersListRecyclerView = offersListRecyclerView;
    this.participationFailToast = participationFailToast;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.takeoverBanner = takeoverBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOffersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOffersListBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    // Seven lookups run in field order, and the first missing view decides the message. Example:
    // with nestedScrollView and takeoverBanner both absent, containerView and homeHeaderView pass,
    // id stops at R.id.nestedScrollView, and takeoverBanner is never searched.
    missingId: {
      id = R.id.containerView;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.homeHeaderView;
      HomeOffersListHeaderView homeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offersListRecyclerView;
      RecyclerView offersListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersListRecyclerView == null) {
        break missingId;
      }

      id = R.id.participationFailToast;
      RefreshToastView participationFailToast = ViewBindings.findChildViewById(rootView, id);
      if (participationFailToast == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.takeoverBanner;
      AdsBannerView takeoverBanner = ViewBindings.findChildViewById(rootView, id);
      if (takeoverBanner == null) {
        break missingId;
      }

      // The references go to the constructor in parameter order; containerView and the cast root
      // are both ConstraintLayout, so swapping those two would still compile.
      return new FragmentHomeOffersListBinding((ConstraintLayout) rootView, containerView,
          homeHeaderView, nestedScrollView, offersListRecyclerView, participationFailToast,
          swipeRefreshLayout, takeoverBanner);
    }
    // getResourceName throws Resources.NotFoundException for an ID with no resource name, which
    // would then be thrown instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
