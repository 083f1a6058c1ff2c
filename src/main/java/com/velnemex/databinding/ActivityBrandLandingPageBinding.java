/*
 * Gives typed access to the views of the activity_brand_landing_page layout and to a bindable
 * BrandLandingPageViewModel. The views include a top banner with an image, title and subtitle, and
 * an offer grid inside a nested scroll view. There are also a sticky bottom, a no-connection view
 * and a header, plus a video container with a background, a close image and a Group named
 * videoGroup. The concrete subclass passes the looked-up views to the protected constructor and
 * implements setViewmodel. The static inflate and bind methods resolve to ViewDataBinding with
 * this layout, using DataBindingUtil's default component when none is given.
 */
package com.velnemex.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velnemex.R;
import com.velnemex.sparrow.actions.BrandLandingStickyBottom;
import com.velnemex.sparrow.views.ImageVideoView;
import com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel;
import com.velnemex.ui.feature.brandLandingPage.view.OfferGridLayout;
import com.velnemex.ui.feature.node.view.TopHeaderView;
import com.velnemex.ui.shared.view.EmptyView;

@SuppressWarnings("unused")
@SuppressLint("UnknownNullness")
public abstract class ActivityBrandLandingPageBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView backgroundCard;

    @NonNull
    public final View backgroundMargin;

    @NonNull
    public final ImageVideoView bannerThumbnail;

    @NonNull
    public final EmptyView blpNoConnectionView;

    @NonNull
    public final TopHeaderView brandLandingPageHeader;

    @NonNull
    public final OfferGridLayout offersListContainer;

    @NonNull
    public final NestedScrollView scrollViewContainer;

    @NonNull
    public final BrandLandingStickyBottom stickyBottom;

    /**
     * A Guideline is a layout helper that draws nothing; it is exposed here like the other views.
     */
    @NonNull
    public final Guideline topBannerGuideline;

    @NonNull
    public final ShapeableImageView topBannerImage;

    @NonNull
    public final TextView topBannerSubText;

    @NonNull
    public final TextView topBannerTitleText;

    @NonNull
    public final View videoBackground;

    @NonNull
    public final ImageView videoClose;

    @NonNull
    public final VideoView videoContainer;

    /**
     * A ConstraintLayout Group can change the visibility of all the views it references at once.
     */
    @NonNull
    public final Group videoGroup;

    @Bindable
    protected BrandLandingPageViewModel mViewmodel;

    /**
     * Receives the views in parameter order and stores each one in its matching final field.
     */
    protected ActivityBrandLandingPageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialCardView backgroundCard, View backgroundMargin,
        ImageVideoView bannerThumbnail, EmptyView blpNoConnectionView,
        TopHeaderView brandLandingPageHeader, OfferGridLayout offersListContainer,
        NestedScrollView scrollViewContainer, BrandLandingStickyBottom stickyBottom,
        Guideline topBannerGuideline, ShapeableImageView topBannerImage, TextView topBannerSubText,
        TextView topBannerTitleText, View videoBackground, ImageView videoClose,
        VideoView videoContainer, Group videoGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundCard = backgroundCard;
        this.backgroundMargin = backgroundMargin;
        this.bannerThumbnail = bannerThumbnail;
        this.blpNoConnectionView = blpNoConnectionView;
        this.brandLandingPageHeader = brandLandingPageHeader;
        this.offersListContainer = offersListContainer;
        this.scrollViewContainer = scrollViewContainer;
        this.stickyBottom = stickyBottom;
        this.topBannerGuideline = topBannerGuideline;
        this.topBannerImage = topBannerImage;
        this.topBannerSubText = topBannerSubText;
        this.topBannerTitleText = topBannerTitleText;
        this.videoBackground = videoBackground;
        this.videoClose = videoClose;
        this.videoContainer = videoContainer;
        this.videoGroup = videoGroup;
    }

    /**
     * Declared abstract, so the concrete binding decides how a new model reaches the layout
     * expressions.
     */
    public abstract void setViewmodel(@Nullable BrandLandingPageViewModel viewmodel);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public BrandLandingPageViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * With attachToRoot true, the inflated root view is added to root; root may be null when not
     * attaching.
     */
    @NonNull
    public static ActivityBrandLandingPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBrandLandingPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBrandLandingPageBinding>inflateInternal(inflater, R.layout.activity_brand_landing_page, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static ActivityBrandLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBrandLandingPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityBrandLandingPageBinding>inflateInternal(inflater, R.layout.activity_brand_landing_page, null, false, component);
    }

    /**
     * Binds to an existing view of this layout instead of inflating a new one.
     */
    @NonNull
    public static ActivityBrandLandingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBrandLandingPageBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this type, so view must come from activity_brand_landing_page.
        return (ActivityBrandLandingPageBinding)bind(component, view, R.layout.activity_brand_landing_page);
    }
}
