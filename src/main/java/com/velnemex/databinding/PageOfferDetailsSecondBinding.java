/*
 * Declares the typed data-binding holder for the page_offer_details_second layout: a public final
 * reference for each exposed view, a bindable NodeViewModel slot, and static factories that
 * inflate or bind the layout through ViewDataBinding. The views reach the constructor already
 * found and cast and are stored once, so callers can keep these references for the binding's
 * lifetime. Both inflate paths and both bind paths end in ViewDataBinding with
 * R.layout.page_offer_details_second. The class is abstract, so the object returned is a subclass
 * that supplies setViewmodel.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.sparrow.actions.tag.TagHorizontalContainer;
import com.velnemex.sparrow.utils.AdvancedScrollView;
import com.velnemex.sparrow.views.MoreLessTextView;
import com.velnemex.sparrow.views.ProgressBar;
import com.velnemex.sparrow.views.ReviewHeaderView;
import com.velnemex.sparrow.views.WebStoreRecyclerView;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;
import com.velnemex.ui.feature.node.view.OfferTutorialView;

/**
 * Abstract because storing a new model and refreshing the views belong to setViewmodel, which has
 * no body here.
 */
public abstract class PageOfferDetailsSecondBinding extends ViewDataBinding {
  @NonNull
  public final WebStoreRecyclerView eShopListView;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final Guideline guideEndL;

  @NonNull
  public final Guideline guideEndXxl2;

  @NonNull
  public final Guideline guideStartL;

  @NonNull
  public final Guideline guideStartXxl2;

  @NonNull
  public final Guideline guideToolbarTop;

  @NonNull
  public final MoreLessTextView moreLessCondition;

  @NonNull
  public final MoreLessTextView moreLessDate;

  @NonNull
  public final MoreLessTextView moreLessDisclaimer;

  @NonNull
  public final MoreLessTextView moreLessExtraInfo;

  @NonNull
  public final MoreLessTextView moreLessOutline;

  @NonNull
  public final MoreLessTextView moreLessProgress;

  @NonNull
  public final MoreLessTextView moreLessWarning;

  @NonNull
  public final OfferTutorialView offerTutorialView;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ReviewHeaderView reviewsHeader;

  @NonNull
  public final LinearLayout reviewsLayoutContainer;

  @NonNull
  public final AdvancedScrollView scrollViewContainer;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final TagHorizontalContainer tagsContainer;

  @NonNull
  public final ProgressBar throttlingBar;

  @NonNull
  public final TextView tvOfferTitle;

  @NonNull
  public final TextView tvShopsTitle;

  /**
   * Read through getViewmodel; it stays null until setViewmodel is called on the returned binding.
   */
  @Bindable
  protected NodeViewModel mViewmodel;

  /**
   * Arguments follow the field order one for one; _localFieldCount goes to ViewDataBinding, which
   * uses it to size its table of observed fields.
   */
  protected PageOfferDetailsSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebStoreRecyclerView eShopListView, View firstSeparator, Guideline guideEndL,
      Guideline guideEndXxl2, Guideline guideStartL, Guideline guideStartXxl2,
      Guideline guideToolbarTop, MoreLessTextView moreLessCondition, MoreLessTextView moreLessDate,
      MoreLessTextView moreLessDisclaimer, MoreLessTextView moreLessExtraInfo,
      MoreLessTextView moreLessOutline, MoreLessTextView moreLessProgress,
      MoreLessTextView moreLessWarning, OfferTutorialView offerTutorialView,
      ConstraintLayout parentContainer, ReviewHeaderView reviewsHeader,
      LinearLayout reviewsLayoutContainer, AdvancedScrollView scrollViewContainer,
      View secondSeparator, TagHorizontalContainer tagsContainer, ProgressBar throttlingBar,
      TextView tvOfferTitle, TextView tvShopsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eShopListView = eShopListView;
    this.firstSeparator = firstSeparator;
    this.guideEndL = guideEndL;
    this.guideEndXxl2 = guideEndXxl2;
    this.guideStartL = guideStartL;
    this.guideStartXxl2 = guideStartXxl2;
    this.guideToolbarTop = guideToolbarTop;
    this.moreLessCondition = moreLessCondition;
    this.moreLessDate = moreLessDate;
    this.moreLessDisclaimer = moreLessDisclaimer;
    this.moreLessExtraInfo = moreLessExtraInfo;
    this.moreLessOutline = moreLessOutline;
    this.moreLessProgress = moreLessProgress;
    this.moreLessWarning = moreLessWarning;
    this.offerTutorialView = offerTutorialView;
    this.parentContainer = parentContainer;
    this.reviewsHeader = reviewsHeader;
    this.reviewsLayoutContainer = reviewsLayoutContainer;
    this.scrollViewContainer = scrollViewContainer;
    this.secondSeparator = secondSeparator;
    this.tagsContainer = tagsContainer;
    this.throttlingBar = throttlingBar;
    this.tvOfferTitle = tvOfferTitle;
    this.tvShopsTitle = tvShopsTitle;
  }

  /**
   * Implemented by the concrete subclass, which decides how the model is stored and when the views
   * are refreshed.
   */
  public abstract void setViewmodel(@Nullable NodeViewModel viewmodel);

  @Nullable
  public NodeViewModel getViewmodel() {
    // Returns the stored field as is; reading it sets up no observation.
    return mViewmodel;
  }

  @NonNull
  public static PageOfferDetailsSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageOfferDetailsSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only
    // contributes layout params.
    return ViewDataBinding.<PageOfferDetailsSecondBinding>inflateInternal(inflater, R.layout.page_offer_details_second, root, attachToRoot, component);
  }

  @NonNull
  public static PageOfferDetailsSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component choice as the three-argument overload, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageOfferDetailsSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the layout root gets no layout params from a container.
    return ViewDataBinding.<PageOfferDetailsSecondBinding>inflateInternal(inflater, R.layout.page_offer_details_second, null, false, component);
  }

  public static PageOfferDetailsSecondBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from page_offer_details_second instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageOfferDetailsSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of that layout so the lookup by layout id finds its views; the
    // cast relies on the binding found for that id being this type.
    return (PageOfferDetailsSecondBinding)bind(component, view, R.layout.page_offer_details_second);
  }
}
