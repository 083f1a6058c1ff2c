/*
 * An abstract data binding for the offer list screen layout. It exposes that layout's child views
 * as fields and holds an `OfferListViewModel` variable. The concrete subclass implements
 * `setViewmodel` and the work of pushing the model's values into the views. The static `inflate`
 * and `bind` methods pass `R.layout.offer_list_fragment` to `ViewDataBinding`'s helpers, which
 * create the concrete binding for that layout. The overloads without a component argument fill in
 * `DataBindingUtil`'s default component. Until a caller sets a view model, `getViewmodel` returns
 * null.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velnemex.R;
import com.velnemex.features.commons.views.EmptyView;
import com.velnemex.nisxp.home.OfferListViewModel;
import com.velnemex.nisxp.home.ui.SelectionView;
import com.velnemex.sparrow.actions.CarouselView;
import com.velnemex.sparrow.actions.HeaderView;
import com.velnemex.sparrow.views.RefreshToastView;
import com.velnemex.sparrow.views.SparrowTabView;

public abstract class OfferListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final FloatingActionButton matchNewOffersButton;

  @NonNull
  public final AppBarLayout offerListAppBar;

  @NonNull
  public final EmptyView offerListEmptyView;

  @NonNull
  public final HeaderView offerListHeaderView;

  @NonNull
  public final RecyclerView offerListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout offerSwipeRefreshLayout;

  @NonNull
  public final RefreshToastView refreshToast;

  @NonNull
  public final SelectionView selectionView;

  @NonNull
  public final SparrowTabView sparrowTabViewWithHeader;

  @Bindable
  protected OfferListViewModel mViewmodel;

  /**
   * `_localFieldCount` sizes `ViewDataBinding`'s table of observed fields. The concrete subclass
   * passes 3, one for each LiveData it watches.
   */
  protected OfferListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarouselView carouselView, FloatingActionButton matchNewOffersButton,
      AppBarLayout offerListAppBar, EmptyView offerListEmptyView, HeaderView offerListHeaderView,
      RecyclerView offerListRecyclerView, SwipeRefreshLayout offerSwipeRefreshLayout,
      RefreshToastView refreshToast, SelectionView selectionView,
      SparrowTabView sparrowTabViewWithHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselView = carouselView;
    this.matchNewOffersButton = matchNewOffersButton;
    this.offerListAppBar = offerListAppBar;
    this.offerListEmptyView = offerListEmptyView;
    this.offerListHeaderView = offerListHeaderView;
    this.offerListRecyclerView = offerListRecyclerView;
    this.offerSwipeRefreshLayout = offerSwipeRefreshLayout;
    this.refreshToast = refreshToast;
    this.selectionView = selectionView;
    this.sparrowTabViewWithHeader = sparrowTabViewWithHeader;
  }

  /**
   * Implemented by the subclass, which also marks the bindings dirty and schedules a rebind. A
   * null model is accepted.
   */
  public abstract void setViewmodel(@Nullable OfferListViewModel viewmodel);

  @Nullable
  public OfferListViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component. `root` and `attachToRoot` are passed through to the layout
   * inflation unchanged.
   */
  @NonNull
  public static OfferListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates `R.layout.offer_list_fragment` and returns the binding created for it, using the
   * given component.
   */
  @NonNull
  @Deprecated
  public static OfferListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfferListFragmentBinding>inflateInternal(inflater, R.layout.offer_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add `getRoot()` to a view
   * hierarchy itself.
   */
  @NonNull
  public static OfferListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OfferListFragmentBinding>inflateInternal(inflater, R.layout.offer_list_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static OfferListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfferListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from `offer_list_fragment`, which is the
    // layout passed as the third argument.
    return (OfferListFragmentBinding)bind(component, view, R.layout.offer_list_fragment);
  }
}
