/*
 * Binds a BrandLandingPageViewModel to the brand landing page views, refreshing only what changed.
 * Setting the viewmodel, or any of six observed LiveData values emitting, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then copies and clears the flags under the
 * object lock, uses masks to choose which viewmodel properties to read, and pushes the results
 * into views and binding adapters under the same masks. Two small Function0 adapters hold the
 * current viewmodel so the header's back and share clicks reach it.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityBrandLandingPageBindingImpl extends ActivityBrandLandingPageBinding {

  /**
   * No included layouts are declared, so mapBindings receives null for them.
   */
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the ids of views that need only an id lookup to their slot in the bindings array. The
   * constructor reads slots 0 to 9 for the views it binds, and these fill slots 10 to 18, which is
   * why mapBindings is given an array size of 19.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.top_banner_guideline, 10);
    sViewsWithIds.put(R.id.scrollViewContainer, 11);
    sViewsWithIds.put(R.id.backgroundCard, 12);
    sViewsWithIds.put(R.id.background_margin, 13);
    sViewsWithIds.put(R.id.videoBackground, 14);
    sViewsWithIds.put(R.id.videoContainer, 15);
    sViewsWithIds.put(R.id.videoClose, 16);
    sViewsWithIds.put(R.id.videoGroup, 17);
    sViewsWithIds.put(R.id.blpNoConnectionView, 18);
  }
  // views
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Views bound to expressions but not exposed by the parent class, kept here so executeBindings
   * can reach them.
   */
  @NonNull private final android.widget.ImageView bannerBackgroundImage;
  @NonNull private final android.widget.LinearLayout accordionsContainer;
  // variables
  private Function0Impl onBackClickFunction;
  private Function0Impl1 onShareClickFunction;

  public ActivityBrandLandingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the views of the inflated tree into one array indexed by slot, then hands it to the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityBrandLandingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of locally observed fields, one for each LiveData slot 0 to 5 used by
    // onFieldChange and updateLiveDataRegistration. The other arguments are the parent's public
    // views, taken from the array by slot.
    super(bindingComponent, root, 6
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (android.view.View) bindings[13]
        , (com.velnemex.sparrow.views.ImageVideoView) bindings[5]
        , (com.velnemex.ui.shared.view.EmptyView) bindings[18]
        , (com.velnemex.ui.feature.node.view.TopHeaderView) bindings[8]
        , (com.velnemex.ui.feature.brandLandingPage.view.OfferGridLayout) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[11]
        , (com.velnemex.sparrow.actions.BrandLandingStickyBottom) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.VideoView) bindings[15]
        , (androidx.constraintlayout.widget.Group) bindings[17]
        );
    // Clears the tags these views carried in the layout for slot lookup, once they have been
    // mapped.
    this.bannerThumbnail.setTag(null);
    this.brandLandingPageHeader.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bannerBackgroundImage = (android.widget.ImageView) bindings[1];
    this.bannerBackgroundImage.setTag(null);
    this.accordionsContainer = (android.widget.LinearLayout) bindings[7];
    this.accordionsContainer.setTag(null);
    this.offersListContainer.setTag(null);
    this.stickyBottom.setTag(null);
    this.topBannerImage.setTag(null);
    this.topBannerSubText.setTag(null);
    this.topBannerTitleText.setTag(null);
    // Records this binding on the root view. invalidateAll then sets the full-refresh flag so that
    // the first executeBindings reads every property.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is flag 7, which is part of every mask in executeBindings, so it forces every block
        // to run. Assigning instead of ORing loses nothing, because every finer flag is covered by
        // it.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still owed, including the all-ones value the field starts
        // with.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is handled here, and it is routed to setViewmodel. Any other id returns
    // false, meaning the variable does not belong to this layout.
    if (4 == variableId) {
      setViewmodel((com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel Viewmodel) {
    // The field is written before the flag is raised, so a rebind triggered by the flag sees the
    // new viewmodel.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        // Flag 6 (0x40) is in every mask too. A new viewmodel therefore causes every property to
        // be reread and every LiveData slot to be re-registered against the new instance.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewmodelPageOffers((androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.node.model.CornerOfferTile>>) object, fieldId);
        case 1 :
            return onChangeViewmodelBannerBackgroundImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewmodelPageAccordions((androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.brandLandingPage.model.PageAccordion>>) object, fieldId);
        case 3 :
            return onChangeViewmodelPageHeader((androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageHeader>) object, fieldId);
        case 4 :
            return onChangeViewmodelPageBanner((androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageBanner>) object, fieldId);
        case 5 :
            return onChangeViewmodelPageFooter((androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageFooter>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelPageOffers(androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.node.model.CornerOfferTile>> ViewmodelPageOffers, int fieldId) {
    // Only fieldId 0, a change of the whole LiveData value, marks flag 0 (0x1); any other fieldId
    // is ignored. The five handlers below follow the same pattern with flags 0x2 to 0x20.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelBannerBackgroundImage(androidx.lifecycle.LiveData<java.lang.String> ViewmodelBannerBackgroundImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelPageAccordions(androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.brandLandingPage.model.PageAccordion>> ViewmodelPageAccordions, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelPageHeader(androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageHeader> ViewmodelPageHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelPageBanner(androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageBanner> ViewmodelPageBanner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelPageFooter(androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageFooter> ViewmodelPageFooter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and resets the flags in one locked step. A change that arrives during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Every value starts null. A read block that does not run leaves its values null, but the
    // matching apply block uses the same mask, so a stale null is never pushed to a view.
    java.util.List<com.velnemex.ui.feature.node.model.CornerOfferTile> viewmodelPageOffersGetValue = null;
    Function0Impl viewmodelOnBackClickKotlinFunction1 = null;
    Function0Impl1 viewmodelOnShareClickKotlinFunction2 = null;
    kotlin.jvm.functions.Function2<com.velnemex.ui.feature.node.model.CornerOfferTile, java.lang.Boolean, kotlin.Unit> viewmodelOnOfferHeartClickKotlinFunction3 = null;
    com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel viewmodel = mViewmodel;
    kotlin.jvm.functions.Function2<com.velnemex.ui.feature.node.model.CornerOfferTile, java.lang.Integer, kotlin.Unit> viewmodelOnOfferClickKotlinFunction4 = null;
    kotlin.jvm.functions.Function1<com.velnemex.ui.feature.node.model.CornerOfferTile, kotlin.Unit> stAutoSwipeandroidxFragmentAppCompatActivityViewmodelOnOfferSwipeVariationKotlinFunction1Stat16swipeandroidxFragmentAppCompatActivityViewmodelOnOfferSwipeVariation = null;
    java.lang.String viewmodelBannerBackgroundImageGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.node.model.CornerOfferTile>> viewmodelPageOffers = null;
    kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> stAutoStateChangeandroidxFragmentAppCompatActivityViewmodelOnStateChangeKotlinFunction1Stat16stateChangeandroidxFragmentAppCompatActivityViewmodelOnStateChange = null;
    java.util.List<com.velnemex.ui.feature.brandLandingPage.model.PageAccordion> viewmodelPageAccordionsGetValue = null;
    kotlin.jvm.functions.Function0<kotlin.Unit> viewmodelOnDiscoverClickKotlinFunction5 = null;
    java.lang.String bannerSubtitleViewmodelPageBannerGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<com.velnemex.ui.feature.brandLandingPage.model.PageAccordion>> viewmodelPageAccordions = null;
    com.velnemex.ui.feature.brandLandingPage.model.PageHeader viewmodelPageHeaderGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewmodelBannerBackgroundImage = null;
    java.lang.String bannerTitleViewmodelPageBannerGetValue = null;
    com.velnemex.ui.feature.brandLandingPage.model.PageBanner viewmodelPageBannerGetValue = null;
    androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageHeader> viewmodelPageHeader = null;
    com.velnemex.ui.feature.brandLandingPage.model.PageFooter viewmodelPageFooterGetValue = null;
    androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageBanner> viewmodelPageBanner = null;
    androidx.lifecycle.LiveData<com.velnemex.ui.feature.brandLandingPage.model.PageFooter> viewmodelPageFooter = null;
    com.velnemex.sparrow.views.ImageVideoView.Either either = null;

    // 0xff covers all eight flags. The reads below are grouped by the same masks as the apply
    // blocks that follow.
    if ((dirtyFlags & 0xffL) != 0) {


        // 0xc1 means the viewmodel was replaced (0x40), a full refresh is pending (0x80), or
        // pageOffers emitted (0x1). Example: if only pageHeader emits, the flags are 0x8. Because
        // 0x8 & 0xc1 is 0, this block is skipped, while 0x8 & 0xc8 runs the header block.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.pageOffers
                    viewmodelPageOffers = viewmodel.getPageOffers();
                    // read viewmodel.onOfferClick
                    viewmodelOnOfferClickKotlinFunction4 = viewmodel.getOnOfferClick();
                    // read viewmodel.onOfferHeartClick
                    viewmodelOnOfferHeartClickKotlinFunction3 = viewmodel.getOnOfferHeartClick();
                    // read viewmodel.onOfferSwipeVariation
                    stAutoSwipeandroidxFragmentAppCompatActivityViewmodelOnOfferSwipeVariationKotlinFunction1Stat16swipeandroidxFragmentAppCompatActivityViewmodelOnOfferSwipeVariation = viewmodel.getOnOfferSwipeVariation();
                }


                // Moves the slot 0 observer to the current offers LiveData. With a null viewmodel
                // this passes null and clears the slot, so an old viewmodel's offers no longer
                // trigger rebinds.
                updateLiveDataRegistration(0, viewmodelPageOffers);


                if (viewmodelPageOffers != null) {
                    // read viewmodel.pageOffers.getValue()
                    viewmodelPageOffersGetValue = viewmodelPageOffers.getValue();
                }
        }
        // Depends only on the viewmodel itself, so no LiveData is observed for the two click
        // handlers.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewmodel != null) {
                    // read (viewmodel::onBackClicked)
                    if (onBackClickFunction == null) {
                        onBackClickFunction = new Function0Impl();
                    }
                    // Points the shared adapter at this viewmodel; the header receives the same
                    // adapter instance on every rebind.
                    viewmodelOnBackClickKotlinFunction1 = onBackClickFunction.setValue(viewmodel);
                    // read (viewmodel::handleShareClick)
                    if (onShareClickFunction == null) {
                        onShareClickFunction = new Function0Impl1();
                    }
                    viewmodelOnShareClickKotlinFunction2 = onShareClickFunction.setValue(viewmodel);
                }
        }
        // 0xc4 adds flag 2 for pageAccordions. The state-change callback is reread together with
        // the list so that initAccordions gets both from the same viewmodel.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.onStateChangeAction
                    stAutoStateChangeandroidxFragmentAppCompatActivityViewmodelOnStateChangeKotlinFunction1Stat16stateChangeandroidxFragmentAppCompatActivityViewmodelOnStateChange = viewmodel.getOnStateChangeAction();
                    // read viewmodel.pageAccordions
                    viewmodelPageAccordions = viewmodel.getPageAccordions();
                }


                updateLiveDataRegistration(2, viewmodelPageAccordions);


                if (viewmodelPageAccordions != null) {
                    // read viewmodel.pageAccordions.getValue()
                    viewmodelPageAccordionsGetValue = viewmodelPageAccordions.getValue();
                }
        }
        // 0xe0 adds flag 5 for pageFooter. The discover callback is read together with the footer
        // value for initFooter.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.onDiscoverClick
                    viewmodelOnDiscoverClickKotlinFunction5 = viewmodel.getOnDiscoverClick();
                    // read viewmodel.pageFooter
                    viewmodelPageFooter = viewmodel.getPageFooter();
                }


                updateLiveDataRegistration(5, viewmodelPageFooter);


                if (viewmodelPageFooter != null) {
                    // read viewmodel.pageFooter.getValue()
                    viewmodelPageFooterGetValue = viewmodelPageFooter.getValue();
                }
        }
        // 0xc2 adds flag 1. One background image URL feeds two views in the apply phase.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.bannerBackgroundImage
                    viewmodelBannerBackgroundImage = viewmodel.getBannerBackgroundImage();
                }


                updateLiveDataRegistration(1, viewmodelBannerBackgroundImage);


                if (viewmodelBannerBackgroundImage != null) {
                    // read viewmodel.bannerBackgroundImage.getValue()
                    viewmodelBannerBackgroundImageGetValue = viewmodelBannerBackgroundImage.getValue();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.pageHeader
                    viewmodelPageHeader = viewmodel.getPageHeader();
                }


                updateLiveDataRegistration(3, viewmodelPageHeader);


                if (viewmodelPageHeader != null) {
                    // read viewmodel.pageHeader.getValue()
                    viewmodelPageHeaderGetValue = viewmodelPageHeader.getValue();
                }
        }
        // 0xd0 adds flag 4 for pageBanner. The title, the subtitle and the image-or-video value
        // all come from one banner value.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.pageBanner
                    viewmodelPageBanner = viewmodel.getPageBanner();
                }


                updateLiveDataRegistration(4, viewmodelPageBanner);


                if (viewmodelPageBanner != null) {
                    // read viewmodel.pageBanner.getValue()
                    viewmodelPageBannerGetValue = viewmodelPageBanner.getValue();
                }


                // With no banner value, the title, subtitle and either stay null and are still
                // applied below. This clears both texts and passes null to initBannerThumbnail.
                if (viewmodelPageBannerGetValue != null) {
                    // read viewmodel.pageBanner.getValue().getBannerSubtitle()
                    bannerSubtitleViewmodelPageBannerGetValue = viewmodelPageBannerGetValue.getBannerSubtitle();
                    // read viewmodel.pageBanner.getValue().getBannerTitle()
                    bannerTitleViewmodelPageBannerGetValue = viewmodelPageBannerGetValue.getBannerTitle();
                    // read viewmodel.pageBanner.getValue().getBannerImageVideo()
                    either = viewmodelPageBannerGetValue.getBannerImageVideo();
                }
        }
    }
    // Apply phase. Each block repeats a read mask, so values are pushed into views only for the
    // inputs that changed.
    if ((dirtyFlags & 0xd0L) != 0) {

        com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageBindingKt.initBannerThumbnail(this.bannerThumbnail, either);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topBannerSubText, bannerSubtitleViewmodelPageBannerGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topBannerTitleText, bannerTitleViewmodelPageBannerGetValue);
    }
    // With a null viewmodel both handlers stay null, so the header's clicks are detached.
    if ((dirtyFlags & 0xc0L) != 0) {

        this.brandLandingPageHeader.setOnBackClick(viewmodelOnBackClickKotlinFunction1);
        this.brandLandingPageHeader.setOnShareClick(viewmodelOnShareClickKotlinFunction2);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageBindingKt.initHeader(this.brandLandingPageHeader, viewmodelPageHeaderGetValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        // The same URL drives two images: a blurred copy for the page background and the plain
        // image for the top banner.
        com.velnemex.ui.feature.node.presenter.NodeBindingKt.blurredImageUrl(this.bannerBackgroundImage, viewmodelBannerBackgroundImageGetValue);
        com.velnemex.ui.feature.node.presenter.NodeBindingKt.imageUrl(this.topBannerImage, viewmodelBannerBackgroundImageGetValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageBindingKt.initAccordions(this.accordionsContainer, viewmodelPageAccordionsGetValue, stAutoStateChangeandroidxFragmentAppCompatActivityViewmodelOnStateChangeKotlinFunction1Stat16stateChangeandroidxFragmentAppCompatActivityViewmodelOnStateChange);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // The offers and their three callbacks are all read under mask 0xc1, so a new offers list
        // is handed over together with the current viewmodel's callbacks.
        com.velnemex.ui.feature.brandLandingPage.view.OfferGridLayoutKt.initPageOffers(this.offersListContainer, viewmodelPageOffersGetValue, viewmodelOnOfferHeartClickKotlinFunction3, viewmodelOnOfferClickKotlinFunction4, stAutoSwipeandroidxFragmentAppCompatActivityViewmodelOnOfferSwipeVariationKotlinFunction1Stat16swipeandroidxFragmentAppCompatActivityViewmodelOnOfferSwipeVariation);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageBindingKt.initFooter(this.stickyBottom, viewmodelPageFooterGetValue, viewmodelOnDiscoverClickKotlinFunction5);
    }
  }

  // Forwards the header's back click to viewmodel.onBackClicked()
  public static class Function0Impl implements Function0<Unit> {
    /**
     * The viewmodel that the next back click goes to; setValue replaces it on each rebind.
     */
    private BrandLandingPageViewModel value;

    /**
     * Returning null for a null viewmodel lets the caller pass the result straight to the header
     * as no listener.
     */
    public Function0Impl setValue(BrandLandingPageViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public Unit invoke() {
      // Reads the field at click time, so a click after a rebind reaches the newest viewmodel.
      this.value.onBackClicked();
      return null;
    }
  }

  // Forwards the header's share click to viewmodel.handleShareClick()
  public static class Function0Impl1 implements Function0<Unit> {
    /**
     * The viewmodel that the next share click goes to; setValue replaces it on each rebind.
     */
    private BrandLandingPageViewModel value;

    public Function0Impl1 setValue(BrandLandingPageViewModel value) {
      this.value = value;
      // Same contract as Function0Impl.setValue: null in gives null out, otherwise this adapter.
      return value == null ? null : this;
    }

    @Override
    public Unit invoke() {
      this.value.handleShareClick();
      return null;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.pageOffers
      flag 1 (0x2L): viewmodel.bannerBackgroundImage
      flag 2 (0x4L): viewmodel.pageAccordions
      flag 3 (0x8L): viewmodel.pageHeader
      flag 4 (0x10L): viewmodel.pageBanner
      flag 5 (0x20L): viewmodel.pageFooter
      flag 6 (0x40L): viewmodel
      flag 7 (0x80L): null
    flag mapping end*/
}
