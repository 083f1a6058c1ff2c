/*
 * Holds typed references to the offers catalog layout's root ConstraintLayout and to its loading
 * state, empty, refresh toast, tab and pager views. inflate creates the view tree from
 * R.layout.fragment_offers_catalog and hands its root to bind. bind resolves each required child
 * by id and throws as soon as one is missing. The view fields are final and set only after every
 * lookup succeeds, so no further lookups are needed.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velnemex.R;
import com.velnemex.sparrow.views.RefreshToastView;
import com.velnemex.ui.shared.view.EmptyView;
import com.velnemex.ui.shared.view.LoadingStateView;

public final class FragmentOffersCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingStateView loadingStateView;

  @NonNull
  public final EmptyView offerListEmptyView;

  @NonNull
  public final RefreshToastView refreshToast;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOffersCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingStateView loadingStateView, @NonNull EmptyView offerListEmptyView,
      @NonNull RefreshToastView refreshToast, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingStateView = loadingStateView;
    this.offerListEmptyView = offerListEmptyView;
    this.refreshToast = refreshToast;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params,
    // while attachment happens only in the next step. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_offers_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so after a break, id names the view that was missing. The
    // first missing view in the order loading state, empty view, toast, tabs, pager is the one
    // reported.
    missingId: {
      id = R.id.loadingStateView;
      LoadingStateView loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }

      id = R.id.offerListEmptyView;
      EmptyView offerListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (offerListEmptyView == null) {
        break missingId;
      }

      id = R.id.refreshToast;
      RefreshToastView refreshToast = ViewBindings.findChildViewById(rootView, id);
      if (refreshToast == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root. Any other root type
      // throws ClassCastException.
      return new FragmentOffersCatalogBinding((ConstraintLayout) rootView, loadingStateView,
          offerListEmptyView, refreshToast, tabLayout, viewPager);
    }
    // Example: if tabLayout is not found, id still holds R.id.tabLayout, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
