/*
 * Declares the typed view fields and the bindable viewmodel slot for the corner tiles page,
 * leaving setViewmodel to a subclass that performs the view updates. Every inflate and bind
 * overload ends in the data binding library's inflateInternal or bind with the page_corner_tiles
 * layout, using the default binding component unless one is supplied. Callers thus get a wired
 * instance without naming the concrete class.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.sparrow.actions.CombinedSubmissionButton;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;
import com.velnemex.ui.feature.node.view.CornerRecyclerView;
import com.velnemex.ui.feature.node.view.NodeBottomView;
import com.velnemex.ui.feature.node.view.TopHeaderView;

public abstract class PageCornerTilesBinding extends ViewDataBinding {
  public final ImageView containerCornerBackground;

  public final NodeBottomView cornerBottomView;

  public final TopHeaderView cornerHeaderView;

  public final CornerRecyclerView cornerOfferList;

  public final CornerRecyclerView cornerOfferListGreyedOut;

  public final Guideline guideToolbarEnd;

  public final Guideline guideToolbarMiddle;

  public final TextView headerCornerTitle;

  public final CombinedSubmissionButton submissionBarContainer;

  public final View submissionOverlay;

  /**
   * Holds the last viewmodel given to setViewmodel; getViewmodel returns it and it may be null.
   */
  @Bindable
  protected NodeViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments arrive already located in the inflated hierarchy.
   */
  protected PageCornerTilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView containerCornerBackground, NodeBottomView cornerBottomView,
      TopHeaderView cornerHeaderView, CornerRecyclerView cornerOfferList,
      CornerRecyclerView cornerOfferListGreyedOut, Guideline guideToolbarEnd,
      Guideline guideToolbarMiddle, TextView headerCornerTitle,
      CombinedSubmissionButton submissionBarContainer, View submissionOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCornerBackground = containerCornerBackground;
    this.cornerBottomView = cornerBottomView;
    this.cornerHeaderView = cornerHeaderView;
    this.cornerOfferList = cornerOfferList;
    this.cornerOfferListGreyedOut = cornerOfferListGreyedOut;
    this.guideToolbarEnd = guideToolbarEnd;
    this.guideToolbarMiddle = guideToolbarMiddle;
    this.headerCornerTitle = headerCornerTitle;
    this.submissionBarContainer = submissionBarContainer;
    this.submissionOverlay = submissionOverlay;
  }

  /**
   * Callers should go through this setter rather than writing mViewmodel, since the implementation
   * marks the binding dirty and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable NodeViewModel viewmodel);

  public NodeViewModel getViewmodel() {
    return mViewmodel;
  }

  public static PageCornerTilesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root right away; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageCornerTilesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<PageCornerTilesBinding>inflateInternal(inflater, R.layout.page_corner_tiles, root, attachToRoot, component);
  }

  public static PageCornerTilesBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageCornerTilesBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PageCornerTilesBinding>inflateInternal(inflater, R.layout.page_corner_tiles, null, false, component);
  }

  public static PageCornerTilesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageCornerTilesBinding bind(View view, Object component) {
    // The base-class bind returns a ViewDataBinding for the given layout, hence the cast to this
    // type.
    return (PageCornerTilesBinding)bind(component, view, R.layout.page_corner_tiles);
  }
}
