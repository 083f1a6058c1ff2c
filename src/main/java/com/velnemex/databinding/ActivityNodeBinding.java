/*
 * Abstract data-binding holder for the activity_node layout. It keeps three views as final fields
 * and one bindable NodeViewModel variable. A subclass implements setViewmodel, while getViewmodel
 * returns the stored field. The static inflate and bind methods hand R.layout.activity_node to
 * ViewDataBinding, which supplies the concrete binding. The overloads without a component use
 * DataBindingUtil's default component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.velnemex.R;
import com.velnemex.ui.feature.gamification.view.VelnemexClubUsabilityView;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;
import com.velnemex.ui.shared.view.EmptyView;

public abstract class ActivityNodeBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView nodeLoadingView;

  @NonNull
  public final VelnemexClubUsabilityView velnemexClubView;

  @NonNull
  public final ViewPager2 viewPagerNodeWrapper;

  /**
   * Null until setViewmodel runs.
   */
  @Bindable
  protected NodeViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks.
   */
  protected ActivityNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView nodeLoadingView, VelnemexClubUsabilityView velnemexClubView,
      ViewPager2 viewPagerNodeWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodeLoadingView = nodeLoadingView;
    this.velnemexClubView = velnemexClubView;
    this.viewPagerNodeWrapper = viewPagerNodeWrapper;
  }

  /**
   * The subclass decides how the view model's values reach the three views.
   */
  public abstract void setViewmodel(@Nullable NodeViewModel viewmodel);

  @Nullable
  public NodeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNodeBinding>inflateInternal(inflater, R.layout.activity_node, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityNodeBinding>inflateInternal(inflater, R.layout.activity_node, null, false, component);
  }

  @NonNull
  public static ActivityNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view to the activity_node layout id, and the result is cast to this
    // type.
    return (ActivityNodeBinding)bind(component, view, R.layout.activity_node);
  }
}
