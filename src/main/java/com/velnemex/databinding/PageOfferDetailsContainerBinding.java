/*
 * Declares the typed view handles and the viewmodel slot for the page_offer_details_container
 * layout, plus the static entry points that create a concrete binding for it. Each inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind for that layout. The overloads
 * without a component argument pass DataBindingUtil's default component. A subclass supplies
 * setViewmodel, storing into mViewmodel so that getViewmodel can read it back.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velnemex.R;
import com.velnemex.sparrow.actions.CombinedSubmissionButton;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;
import com.velnemex.ui.feature.node.view.NodeBottomView;
import com.velnemex.ui.feature.node.view.TopHeaderView;

/**
 * Every view field is final and set once by the constructor, so a binding instance cannot be
 * repointed at other views. Only the viewmodel changes over its life.
 */
public abstract class PageOfferDetailsContainerBinding extends ViewDataBinding {
    /**
     * Held as the nested binding of the first background layout rather than as a raw view, so its
     * bottomBackground, guideline and topGradient children are reachable through it.
     */
    @NonNull
    public final PageOfferDetailsContainerFirstBackgroundBinding firstPageBackground;
    @NonNull
    public final NodeBottomView nodeBottomView;
    @NonNull
    public final ViewPager2 offerDetailContainer;
    @NonNull
    public final TopHeaderView offerDetailsHeaderView;
    /**
     * Nested binding for the second background layout, exposing the same kind of children as
     * firstPageBackground but with a top guideline.
     */
    @NonNull
    public final PageOfferDetailsContainerSecondBackgroundBinding secondPageBackground;
    @NonNull
    public final CombinedSubmissionButton submissionBarContainer;
    @NonNull
    public final View submissionOverlay;
    @NonNull
    public final ImageView teaserBluredBackground;
    /**
     * Last value given to setViewmodel. It is null until one is set, and getViewmodel returns it
     * unchanged.
     */
    @Bindable
    protected NodeViewModel mViewmodel;
    protected PageOfferDetailsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PageOfferDetailsContainerFirstBackgroundBinding firstPageBackground, NodeBottomView nodeBottomView,
            ViewPager2 offerDetailContainer, TopHeaderView offerDetailsHeaderView,
            PageOfferDetailsContainerSecondBackgroundBinding secondPageBackground,
            CombinedSubmissionButton submissionBarContainer, View submissionOverlay,
            ImageView teaserBluredBackground) {
        // _localFieldCount sizes the base class's table of observed fields, and the subclass
        // passes the number of LiveData slots it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPageBackground = firstPageBackground;
        this.nodeBottomView = nodeBottomView;
        this.offerDetailContainer = offerDetailContainer;
        this.offerDetailsHeaderView = offerDetailsHeaderView;
        this.secondPageBackground = secondPageBackground;
        this.submissionBarContainer = submissionBarContainer;
        this.submissionOverlay = submissionOverlay;
        this.teaserBluredBackground = teaserBluredBackground;
    }

    /**
     * Implementations must store the value in mViewmodel and schedule a rebind. Null is accepted.
     */
    public abstract void setViewmodel(@Nullable NodeViewModel viewmodel);

    @Nullable
    public NodeViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static PageOfferDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false the root argument only supplies layout params, and the caller
        // adds the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PageOfferDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step, returning the concrete
        // subclass typed as this base class.
        return ViewDataBinding.<PageOfferDetailsContainerBinding>inflateInternal(inflater, R.layout.page_offer_details_container, root, attachToRoot, component);
    }

    @NonNull
    public static PageOfferDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PageOfferDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root comes back detached and without parent layout
        // params.
        return ViewDataBinding.<PageOfferDetailsContainerBinding>inflateInternal(inflater, R.layout.page_offer_details_container, null, false, component);
    }

    public static PageOfferDetailsContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageOfferDetailsContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        // The cast is needed because the base bind returns ViewDataBinding.
        return (PageOfferDetailsContainerBinding)bind(component, view, R.layout.page_offer_details_container);
    }
}
