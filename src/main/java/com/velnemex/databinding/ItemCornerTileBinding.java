/*
 * Declares the data-binding base for item_corner_tile: three bindable variables (a NodeViewModel,
 * a CornerOfferTile and a full-screen flag) and the CornerVerticalTile view they drive. The
 * getters read the protected fields here. The setters are abstract and are implemented by
 * ItemCornerTileBindingImpl, which also applies the values to the tile. The static inflate and
 * bind methods go through ViewDataBinding and DataBindingUtil, so the concrete instance comes from
 * the data-binding runtime and not from a constructor call.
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

import com.velnemex.R;
import com.velnemex.sparrow.actions.tile.vertical.CornerVerticalTile;
import com.velnemex.ui.feature.node.model.CornerOfferTile;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;

public abstract class ItemCornerTileBinding extends ViewDataBinding {
public NodeViewModel getViewmodel() {
  return mViewmodel;
}

/**
 * The getters can return null, because the setters accept null and no defaults are assigned here.
 */
public abstract void setViewmodel(@Nullable NodeViewModel Viewmodel);

public CornerOfferTile getCornerOfferTile() {
  return mCornerOfferTile;
}

public abstract void setCornerOfferTile(@Nullable CornerOfferTile CornerOfferTile);

public Boolean getFullScreen() {
  return mFullScreen;
}

public abstract void setFullScreen(@Nullable Boolean FullScreen);

@NonNull
public final CornerVerticalTile offerTile;

/**
 * _localFieldCount is the number of observable fields the subclass tracks;
 * ItemCornerTileBindingImpl passes 0.
 */
protected ItemCornerTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
    CornerVerticalTile offerTile) {
  super(_bindingComponent, _root, _localFieldCount);
  this.offerTile = offerTile;
}

/**
 * These fields are written by the subclass setters, which also mark them dirty so the next binding
 * pass reapplies them.
 */
@Bindable
protected NodeViewModel mViewmodel;

@Bindable
protected CornerOfferTile mCornerOfferTile;

@Bindable
protected Boolean mFullScreen;

@NonNull
public static ItemCornerTileBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
  // Uses the default binding component registered with DataBindingUtil. The deprecated overload
  // lets a caller pass one explicitly.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static ItemCornerTileBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
  return ViewDataBinding.<ItemCornerTileBinding>inflateInternal(inflater,
      R.layout.item_corner_tile, root, attachToRoot, component);
}

@NonNull
public static ItemCornerTileBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static ItemCornerTileBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  return ViewDataBinding.<ItemCornerTileBinding>inflateInternal(inflater,
      R.layout.item_corner_tile, null, false, component);
}

@NonNull
public static ItemCornerTileBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static ItemCornerTileBinding bind(@NonNull View view, @Nullable Object component) {
  // The inherited bind maps the view and layout id to a binding object. The cast assumes
  // item_corner_tile yields this type.
  return (ItemCornerTileBinding)bind(component, view, R.layout.item_corner_tile);
}
}
