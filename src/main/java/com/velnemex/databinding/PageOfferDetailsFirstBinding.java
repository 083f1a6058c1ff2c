/*
 * Declares the typed data-binding holder for the page_offer_details_first layout: public final
 * references to its views, a bindable NodeViewModel slot, and static factories that inflate or
 * bind the layout through ViewDataBinding. The factories only pick the layout id and the binding
 * component, and ViewDataBinding does the inflation and view lookup. Because the class is
 * abstract, the object returned is a subclass that supplies setViewmodel. Callers set the model
 * after the binding is created, and getViewmodel returns null until they do.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.sparrow.molecules.WarningView;
import com.velnemex.sparrow.views.OfferDetailTagsCard;
import com.velnemex.sparrow.views.OfferVariationWithIndicator;
import com.velnemex.sparrow.views.RebateView;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;

public abstract class PageOfferDetailsFirstBinding extends ViewDataBinding {
  @NonNull
  public final View guideMiddleRebate;

  @NonNull
  public final Guideline guideOfferVariationBottom;

  @NonNull
  public final Guideline guideToolbarTop;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final RebateView offerDetailsRebate;

  @NonNull
  public final OfferDetailTagsCard offerDetailsTags;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final OfferVariationWithIndicator offerVariation;

  @NonNull
  public final WarningView warningAlert;

  @Bindable
  protected NodeViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments arrive already found and cast, and each is stored once in a final field.
   */
  protected PageOfferDetailsFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View guideMiddleRebate, Guideline guideOfferVariationBottom, Guideline guideToolbarTop,
      ImageView nextPage, RebateView offerDetailsRebate, OfferDetailTagsCard offerDetailsTags,
      TextView offerTitle, OfferVariationWithIndicator offerVariation,
      WarningView warningAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideMiddleRebate = guideMiddleRebate;
    this.guideOfferVariationBottom = guideOfferVariationBottom;
    this.guideToolbarTop = guideToolbarTop;
    this.nextPage = nextPage;
    this.offerDetailsRebate = offerDetailsRebate;
    this.offerDetailsTags = offerDetailsTags;
    this.offerTitle = offerTitle;
    this.offerVariation = offerVariation;
    this.warningAlert = warningAlert;
  }

  public abstract void setViewmodel(@Nullable NodeViewModel viewmodel);

  @Nullable
  public NodeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PageOfferDetailsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageOfferDetailsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it; with attachToRoot true the new root is
    // added to root, with false root only provides layout params.
    return ViewDataBinding.<PageOfferDetailsFirstBinding>inflateInternal(inflater, R.layout.page_offer_details_first, root, attachToRoot, component);
  }

  @NonNull
  public static PageOfferDetailsFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageOfferDetailsFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout root receives no layout params from
    // a container.
    return ViewDataBinding.<PageOfferDetailsFirstBinding>inflateInternal(inflater, R.layout.page_offer_details_first, null, false, component);
  }

  public static PageOfferDetailsFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageOfferDetailsFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated page_offer_details_first layout; the cast relies on
    // the binding found for that layout id being this type.
    return (PageOfferDetailsFirstBinding)bind(component, view, R.layout.page_offer_details_first);
  }
}
