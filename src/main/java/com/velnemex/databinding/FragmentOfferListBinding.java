/*
 * Holds typed references to the offer list layout's views and to the view model that the layout
 * binds to. It also offers static factories that inflate the layout or attach to a view that is
 * already inflated. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_offer_list, so the concrete subclass instance comes from the data binding
 * runtime. Callers set a view model through setViewmodel after creating the binding, and
 * getViewmodel returns null until they do.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.sparrow.actions.adsBanner.AdsBannerView;
import com.velnemex.sparrow.views.RefreshToastView;
import com.velnemex.sparrow.views.SparrowTabView;
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel;
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.OfferListRecyclerView;
import com.velnemex.ui.shared.view.EmptyView;

public abstract class FragmentOfferListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView offerListEmptyView;

  @NonNull
  public final MainHeaderView offerListHeaderView;

  @NonNull
  public final OfferListRecyclerView offerListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout offerSwipeRefreshLayout;

  @NonNull
  public final RefreshToastView participationFailToast;

  @NonNull
  public final RefreshToastView refreshToast;

  @NonNull
  public final SparrowTabView sparrowTabViewWithHeader;

  @NonNull
  public final AdsBannerView takeoverBanner;

  /**
   * Last view model passed to setViewmodel. Subclasses write it and read it when binding, and it
   * is null until a model is set.
   */
  @Bindable
  protected OfferListViewModel mViewmodel;

  /**
   * Receives views the subclass has already resolved and keeps each in a final field.
   * _localFieldCount tells the runtime how many observable fields the subclass tracks.
   */
  protected FragmentOfferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView offerListEmptyView, MainHeaderView offerListHeaderView,
      OfferListRecyclerView offerListRecyclerView, SwipeRefreshLayout offerSwipeRefreshLayout,
      RefreshToastView participationFailToast, RefreshToastView refreshToast,
      SparrowTabView sparrowTabViewWithHeader, AdsBannerView takeoverBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerListEmptyView = offerListEmptyView;
    this.offerListHeaderView = offerListHeaderView;
    this.offerListRecyclerView = offerListRecyclerView;
    this.offerSwipeRefreshLayout = offerSwipeRefreshLayout;
    this.participationFailToast = participationFailToast;
    this.refreshToast = refreshToast;
    this.sparrowTabViewWithHeader = sparrowTabViewWithHeader;
    this.takeoverBanner = takeoverBanner;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. A null model is
   * accepted.
   */
  public abstract void setViewmodel(@Nullable OfferListViewModel viewmodel);

  @Nullable
  public OfferListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, as do the other overloads that take no
    // component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, which then must be non-null.
    // Otherwise root only shapes the layout params.
    return ViewDataBinding.<FragmentOfferListBinding>inflateInternal(inflater, R.layout.fragment_offer_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentOfferListBinding>inflateInternal(inflater, R.layout.fragment_offer_list, null, false, component);
  }

  public static FragmentOfferListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfferListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding registered for that layout id over the given view. view must be
    // the root of R.layout.fragment_offer_list for the cast to hold.
    return (FragmentOfferListBinding)bind(component, view, R.layout.fragment_offer_list);
  }
}
