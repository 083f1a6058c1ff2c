/*
 * Declares a data-bound holder for the manual appearance screen: three selectable image choices, a
 * header, an illustration, and a ManualAppearanceViewModel variable that a subclass binds to those
 * views. Each inflate and bind overload leads into the ViewDataBinding helpers with
 * layout_manual_appearance. The non-deprecated overloads use the default binding component, and
 * the deprecated ones take a component as an argument.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.nisxp.header.HeaderView;
import com.velnemex.nisxp.profile.preference.appearance.ManualAppearanceViewModel;

public abstract class LayoutManualAppearanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView autoChoice;

  @NonNull
  public final ImageFilterView darkChoice;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageFilterView lightChoice;

  /**
   * Holds the current view model. setViewModel is abstract, and the subclass stores the value,
   * marks its state dirty and schedules a rebind; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected ManualAppearanceViewModel mViewModel;

  protected LayoutManualAppearanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView autoChoice, ImageFilterView darkChoice, HeaderView headerView,
      ImageView ivIllustration, ImageFilterView lightChoice) {
    // _localFieldCount sizes the base class's table of observed values, which the subclass
    // registers into by index.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoChoice = autoChoice;
    this.darkChoice = darkChoice;
    this.headerView = headerView;
    this.ivIllustration = ivIllustration;
    this.lightChoice = lightChoice;
  }

  public abstract void setViewModel(@Nullable ManualAppearanceViewModel viewModel);

  @Nullable
  public ManualAppearanceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutManualAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the deprecated overload below takes an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutManualAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutManualAppearanceBinding>inflateInternal(inflater, R.layout.layout_manual_appearance, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutManualAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutManualAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutManualAppearanceBinding>inflateInternal(inflater, R.layout.layout_manual_appearance, null, false, component);
  }

  @NonNull
  public static LayoutManualAppearanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutManualAppearanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding registered for this layout id on the view, and the result
    // is cast to this type.
    return (LayoutManualAppearanceBinding)bind(component, view, R.layout.layout_manual_appearance);
  }
}
