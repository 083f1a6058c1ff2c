/*
 * Declares the binding for the activity_cash_back_boost layout. It exposes the layout's views as
 * public final fields, keeps the bound CashBackBoostViewModel in mViewmodel, and provides static
 * inflate and bind factories that all resolve to that layout resource. Subclasses implement
 * setViewmodel.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.views.RefreshToastView;
import com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel;
import com.velnemex.ui.feature.node.view.TopHeaderView;
import com.velnemex.ui.shared.view.EmptyView;

public abstract class ActivityCashBackBoostBinding extends ViewDataBinding {
  @NonNull
  public final PrimaryButton cbbButton;

  @NonNull
  public final TopHeaderView cbbHeader;

  @NonNull
  public final TextView cbbInformationText;

  @NonNull
  public final EmptyView cbbNoConnectionView;

  @NonNull
  public final TextView cbbSubText;

  @NonNull
  public final TextView cbbTermsText;

  @NonNull
  public final TextView cbbTitleText;

  @NonNull
  public final CircularProgressIndicator circularProgressBar;

  @NonNull
  public final RefreshToastView participationToast;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final Guideline topBannerGuideline;

  @NonNull
  public final ImageView topBannerImage;

  @Bindable
  protected CashBackBoostViewModel mViewmodel;

  /**
   * The views are located by the caller and passed in; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected ActivityCashBackBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrimaryButton cbbButton, TopHeaderView cbbHeader, TextView cbbInformationText,
      EmptyView cbbNoConnectionView, TextView cbbSubText, TextView cbbTermsText,
      TextView cbbTitleText, CircularProgressIndicator circularProgressBar,
      RefreshToastView participationToast, ScrollView scrollViewContainer,
      Guideline topBannerGuideline, ImageView topBannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbbButton = cbbButton;
    this.cbbHeader = cbbHeader;
    this.cbbInformationText = cbbInformationText;
    this.cbbNoConnectionView = cbbNoConnectionView;
    this.cbbSubText = cbbSubText;
    this.cbbTermsText = cbbTermsText;
    this.cbbTitleText = cbbTitleText;
    this.circularProgressBar = circularProgressBar;
    this.participationToast = participationToast;
    this.scrollViewContainer = scrollViewContainer;
    this.topBannerGuideline = topBannerGuideline;
    this.topBannerImage = topBannerImage;
  }

  public abstract void setViewmodel(@Nullable CashBackBoostViewModel viewmodel);

  @Nullable
  public CashBackBoostViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component and does not attach the view to any parent.
   */
  @NonNull
  public static ActivityCashBackBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashBackBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the layout's root view unattached, so no parent
    // layout params are applied to it.
    return ViewDataBinding.<ActivityCashBackBoostBinding>inflateInternal(inflater, R.layout.activity_cash_back_boost, null, false, component);
  }

  @NonNull
  public static ActivityCashBackBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. The root and attachToRoot follow the usual
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashBackBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashBackBoostBinding>inflateInternal(inflater, R.layout.activity_cash_back_boost, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashBackBoostBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashBackBoostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_cash_back_boost; bind is called with
    // that layout resource.
    return (ActivityCashBackBoostBinding)bind(component, view, R.layout.activity_cash_back_boost);
  }
}
