/*
 * Abstract data-binding holder for the activity_map layout. It exposes nine views as final fields
 * and two bindable variables, shouldShowMapLegend and viewmodel. Subclasses implement the setters,
 * and the getters only return what those setters stored. The static inflate and bind methods
 * delegate to ViewDataBinding with R.layout.activity_map. The data binding library then supplies
 * the concrete binding for that layout. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MapLegend;
import com.velnemex.sparrow.actions.SparrowSearchBar;
import com.velnemex.ui.feature.map.presenter.MapViewModel;
import com.velnemex.ui.feature.map.view.MapView;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mapGeolocButton;

  @NonNull
  public final DeprecatedHeaderView mapHeaderView;

  @NonNull
  public final MapLegend mapLegend;

  @NonNull
  public final TextView mapReportProblem;

  @NonNull
  public final SparrowSearchBar mapSearchBar;

  @NonNull
  public final TextView mapSubHeaderView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView showMapLegend;

  @NonNull
  public final RecyclerView storesRecyclerView;

  /**
   * Both variables are nullable and start as null until a setter runs.
   */
  @Bindable
  protected Boolean mShouldShowMapLegend;

  @Bindable
  protected MapViewModel mViewmodel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; ActivityMapBindingImpl
   * passes 2.
   */
  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mapGeolocButton, DeprecatedHeaderView mapHeaderView, MapLegend mapLegend,
      TextView mapReportProblem, SparrowSearchBar mapSearchBar, TextView mapSubHeaderView,
      MapView mapView, ImageView showMapLegend, RecyclerView storesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapGeolocButton = mapGeolocButton;
    this.mapHeaderView = mapHeaderView;
    this.mapLegend = mapLegend;
    this.mapReportProblem = mapReportProblem;
    this.mapSearchBar = mapSearchBar;
    this.mapSubHeaderView = mapSubHeaderView;
    this.mapView = mapView;
    this.showMapLegend = showMapLegend;
    this.storesRecyclerView = storesRecyclerView;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind rather than updating views
   * directly.
   */
  public abstract void setShouldShowMapLegend(@Nullable Boolean shouldShowMapLegend);

  @Nullable
  public Boolean getShouldShowMapLegend() {
    return mShouldShowMapLegend;
  }

  public abstract void setViewmodel(@Nullable MapViewModel viewmodel);

  @Nullable
  public MapViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same path as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the library, which handles inflation and attachment.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for this view; the result is cast to
    // this type.
    return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
  }
}
