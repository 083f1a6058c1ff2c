/*
 * Declares the abstract data-binding type for the top header layout, with final fields for its
 * back and share icons, two logos and a guideline. Every inflate and bind overload funnels into
 * ViewDataBinding's static helpers with R.layout.view_top_header, which create the concrete
 * binding; the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;

public abstract class ViewTopHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline guideToolbarTop;

  @NonNull
  public final ImageView headerLogoMain;

  @NonNull
  public final ImageView headerLogoSub;

  @NonNull
  public final ImageView share;

  protected ViewTopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Guideline guideToolbarTop, ImageView headerLogoMain, ImageView headerLogoSub,
      ImageView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.guideToolbarTop = guideToolbarTop;
    this.headerLogoMain = headerLogoMain;
    this.headerLogoSub = headerLogoSub;
    this.share = share;
  }

  @NonNull
  public static ViewTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's getRoot is the inflated layout root; with attachToRoot true that root
    // is also added to root.
    return ViewDataBinding.<ViewTopHeaderBinding>inflateInternal(inflater, R.layout.view_top_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no container
    // layout params.
    return ViewDataBinding.<ViewTopHeaderBinding>inflateInternal(inflater, R.layout.view_top_header, null, false, component);
  }

  public static ViewTopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTopHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper picks the binding class for the layout id and view; the cast assumes the
    // view really holds the top header layout.
    return (ViewTopHeaderBinding)bind(component, view, R.layout.view_top_header);
  }
}
