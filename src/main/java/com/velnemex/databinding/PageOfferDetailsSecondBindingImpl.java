/*
 * Binds a NodeViewModel to the offer details page: it keeps the view model and the offer LiveData
 * that model exposes, and on each binding pass copies the offer's fields into the page's views. A
 * change can arrive through setViewmodel, through the LiveData observer (onFieldChange) or through
 * invalidateAll. Each of these sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later reads and clears those bits under the same lock and pushes only the values they cover. A
 * click on the reviews header goes through one shared callback that reads mViewmodel only at the
 * moment of the click.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

/**
 * Implements the click Listener so that the callback object built in the constructor can call back
 * into _internalCallbackOnClick with its id.
 */
public class PageOfferDetailsSecondBindingImpl extends PageOfferDetailsSecondBinding  implements com.velnemex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have ids but no binding expressions. Each R.id maps to its slot in the
        // bindings array, slots 17 to 23, which come after the bound views in slots 0 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentContainer, 17);
        sViewsWithIds.put(R.id.guide_toolbar_top, 18);
        sViewsWithIds.put(R.id.guide_start_l, 19);
        sViewsWithIds.put(R.id.guide_end_l, 20);
        sViewsWithIds.put(R.id.guide_start_xxl_2, 21);
        sViewsWithIds.put(R.id.guide_end_xxl_2, 22);
        sViewsWithIds.put(R.id.reviewsLayoutContainer, 23);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a change in the offer LiveData, 0x2 a new view model and 0x4 a full rebind.
     * The all-ones start value is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PageOfferDetailsSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 24 views, one per slot, and the private constructor below
        // passes them to the superclass by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PageOfferDetailsSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: slot 0 holds the offer LiveData registered in
        // executeBindings. The array order differs from the argument order; for example the scroll
        // view root is slot 0 but is passed near the end.
        super(bindingComponent, root, 1
            , (com.velnemex.sparrow.views.WebStoreRecyclerView) bindings[8]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[10]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[9]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[12]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[11]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[3]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[5]
            , (com.velnemex.sparrow.views.MoreLessTextView) bindings[4]
            , (com.velnemex.ui.feature.node.view.OfferTutorialView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.velnemex.sparrow.views.ReviewHeaderView) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (com.velnemex.sparrow.utils.AdvancedScrollView) bindings[0]
            , (android.view.View) bindings[15]
            , (com.velnemex.sparrow.actions.tag.TagHorizontalContainer) bindings[1]
            , (com.velnemex.sparrow.views.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag each bound view carried so that mapBindings could find it, which leaves
        // the views' tags free.
        this.eShopListView.setTag(null);
        this.firstSeparator.setTag(null);
        this.moreLessCondition.setTag(null);
        this.moreLessDate.setTag(null);
        this.moreLessDisclaimer.setTag(null);
        this.moreLessExtraInfo.setTag(null);
        this.moreLessOutline.setTag(null);
        this.moreLessProgress.setTag(null);
        this.moreLessWarning.setTag(null);
        this.offerTutorialView.setTag(null);
        this.reviewsHeader.setTag(null);
        this.scrollViewContainer.setTag(null);
        this.secondSeparator.setTag(null);
        this.tagsContainer.setTag(null);
        this.throttlingBar.setTag(null);
        this.tvOfferTitle.setTag(null);
        this.tvShopsTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velnemex.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x4, so the first pass runs every block in executeBindings, including the
        // one-time click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other pending bits. 0x4 alone still
                // passes both masks in executeBindings (0x7 and 0x4), so no block is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending, including one set while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only id handled here, and it is the same id setViewmodel reports
        // through notifyPropertyChanged. Any other id returns false so the caller knows the
        // variable was not set.
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.node.presenter.NodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.velnemex.ui.feature.node.presenter.NodeViewModel Viewmodel) {
        // The field is written outside the lock; only the dirty bit is guarded. A null view model
        // is allowed and leads to every view being bound with null or GONE.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the offer LiveData registered at slot 0 in executeBindings; no other
        // local id is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelOfferDetail((androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelOfferDetail(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> ViewmodelOfferDetail, int fieldId) {
        // Only fieldId 0, the value-changed report for the LiveData, sets bit 0x1. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that lands during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        java.util.List<com.velnemex.data.model.api.TutorialStep> viewmodelOfferDetailTutorial = null;
        com.velnemex.sparrow.views.MoreLessTextView.MoreLessData viewmodelOfferDetailProgress = null;
        kotlin.jvm.functions.Function1<com.velnemex.sparrow.views.WebStoreRecyclerView.WebStore, kotlin.Unit> viewmodelOnWebStoreClick = null;
        com.velnemex.sparrow.views.MoreLessTextView.MoreLessData viewmodelOfferDetailDate = null;
        com.velnemex.data.model.api.Ratings viewmodelOfferDetailRatings = null;
        com.velnemex.ui.feature.node.model.OfferProgress viewmodelOfferDetailProgressSteps = null;
        java.lang.String viewmodelOfferDetailOfferTitle = null;
        com.velnemex.sparrow.actions.tag.OfferTagsList viewmodelOfferDetailOfferTagsListContent = null;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> viewmodelOfferDetail = null;
        com.velnemex.ui.feature.node.model.OfferDetail viewmodelOfferDetailGetValue = null;
        java.util.List<com.velnemex.sparrow.views.WebStoreRecyclerView.WebStore> viewmodelOfferDetailWebStores = null;
        com.velnemex.sparrow.views.MoreLessTextView.MoreLessData viewmodelOfferDetailOutline = null;
        com.velnemex.sparrow.views.MoreLessTextView.MoreLessData viewmodelOfferDetailMoreInformation = null;
        com.velnemex.sparrow.views.MoreLessTextView.MoreLessData viewmodelOfferDetailCondition = null;
        com.velnemex.sparrow.views.MoreLessTextView.MoreLessData viewmodelOfferDetailDisclaimer = null;
        com.velnemex.sparrow.molecules.WarningView.WarningAlert viewmodelOfferDetailWarningAlert = null;
        int viewmodelOfferDetailWebStoresViewVISIBLEViewGONE = 0;
        boolean viewmodelOfferDetailTutorialJavaLangObjectNull = false;
        int viewmodelOfferDetailTutorialViewVISIBLEViewGONE = 0;
        boolean viewmodelOfferDetailWebStoresJavaLangObjectNull = false;

        // Bits 0x1, 0x2 and 0x4 all lead here, since a new view model and a new offer value both
        // change every derived field. For example, after setViewmodel alone dirtyFlags is 0x2:
        // this block and the view updates run, but the click-listener block (0x4) does not.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.offerDetail
                    viewmodelOfferDetail = viewmodel.getOfferDetail();
                    // read viewmodel.onWebStoreClick
                    viewmodelOnWebStoreClick = viewmodel.getOnWebStoreClick();
                }


                // Registered even when null, so a new or missing view model replaces the LiveData
                // watched at slot 0, and the old one no longer triggers rebinds.
                updateLiveDataRegistration(0, viewmodelOfferDetail);


                if (viewmodelOfferDetail != null) {
                    // read viewmodel.offerDetail.getValue()
                    viewmodelOfferDetailGetValue = viewmodelOfferDetail.getValue();
                }
                // With no view model, no LiveData or no current value, every field below stays
                // null and is still passed to the views.
                if (viewmodelOfferDetailGetValue != null) {
                    // read viewmodel.offerDetail.getValue().condition
                    viewmodelOfferDetailCondition = viewmodelOfferDetailGetValue.getCondition();
                    // read viewmodel.offerDetail.getValue().offerTagsListContent
                    viewmodelOfferDetailOfferTagsListContent = viewmodelOfferDetailGetValue.getOfferTagsListContent();
                    // read viewmodel.offerDetail.getValue().progressSteps
                    viewmodelOfferDetailProgressSteps = viewmodelOfferDetailGetValue.getProgressSteps();
                    // read viewmodel.offerDetail.getValue().ratings
                    viewmodelOfferDetailRatings = viewmodelOfferDetailGetValue.getRatings();
                    // read viewmodel.offerDetail.getValue().date
                    viewmodelOfferDetailDate = viewmodelOfferDetailGetValue.getDate();
                    // read viewmodel.offerDetail.getValue().webStores
                    viewmodelOfferDetailWebStores = viewmodelOfferDetailGetValue.getWebStores();
                    // read viewmodel.offerDetail.getValue().disclaimer
                    viewmodelOfferDetailDisclaimer = viewmodelOfferDetailGetValue.getDisclaimer();
                    // read viewmodel.offerDetail.getValue().warningAlert
                    viewmodelOfferDetailWarningAlert = viewmodelOfferDetailGetValue.getWarningAlert();
                    // read viewmodel.offerDetail.getValue().progress
                    viewmodelOfferDetailProgress = viewmodelOfferDetailGetValue.getProgress();
                    // read viewmodel.offerDetail.getValue().moreInformation
                    viewmodelOfferDetailMoreInformation = viewmodelOfferDetailGetValue.getMoreInformation();
                    // read viewmodel.offerDetail.getValue().offerTitle
                    viewmodelOfferDetailOfferTitle = viewmodelOfferDetailGetValue.getOfferTitle();
                    // read viewmodel.offerDetail.getValue().outline
                    viewmodelOfferDetailOutline = viewmodelOfferDetailGetValue.getOutline();
                    // read viewmodel.offerDetail.getValue().tutorial
                    viewmodelOfferDetailTutorial = viewmodelOfferDetailGetValue.getTutorial();
                }


                // read viewmodel.offerDetail.getValue().webStores != null
                viewmodelOfferDetailWebStoresJavaLangObjectNull = (viewmodelOfferDetailWebStores) != (null);
                // read viewmodel.offerDetail.getValue().tutorial != null
                viewmodelOfferDetailTutorialJavaLangObjectNull = (viewmodelOfferDetailTutorial) != (null);
            // Adds bit 0x10 or 0x8 to the local copy to record whether webStores was present; the
            // visibility below is taken from the boolean.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelOfferDetailWebStoresJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelOfferDetailTutorialJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewmodel.offerDetail.getValue().webStores != null ? View.VISIBLE : View.GONE
                viewmodelOfferDetailWebStoresViewVISIBLEViewGONE = ((viewmodelOfferDetailWebStoresJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.offerDetail.getValue().tutorial != null ? View.VISIBLE : View.GONE
                viewmodelOfferDetailTutorialViewVISIBLEViewGONE = (((viewmodelOfferDetailTutorialJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Example: an offer with webStores set and tutorial null gives tvShopsTitle VISIBLE and
        // both separators GONE. With no view model, all three are GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            // The click handler is read from the view model on each pass, so a new view model's
            // handler replaces the old one here.
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.eShopListView, viewmodelOfferDetailWebStores, viewmodelOnWebStoreClick);
            // Both separators follow whether a tutorial is present, not whether webStores is.
            this.firstSeparator.setVisibility(viewmodelOfferDetailTutorialViewVISIBLEViewGONE);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessCondition, viewmodelOfferDetailCondition);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessDate, viewmodelOfferDetailDate);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessDisclaimer, viewmodelOfferDetailDisclaimer);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessExtraInfo, viewmodelOfferDetailMoreInformation);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessOutline, viewmodelOfferDetailOutline);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessProgress, viewmodelOfferDetailProgress);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.moreLessWarning, viewmodelOfferDetailWarningAlert);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.offerTutorialView, viewmodelOfferDetailTutorial);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.reviewsHeader, viewmodelOfferDetailRatings);
            this.secondSeparator.setVisibility(viewmodelOfferDetailTutorialViewVISIBLEViewGONE);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeHorizontalTags(this.tagsContainer, viewmodelOfferDetailOfferTagsListContent);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.throttlingBar, viewmodelOfferDetailProgressSteps);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOfferTitle, viewmodelOfferDetailOfferTitle);
            this.tvShopsTitle.setVisibility(viewmodelOfferDetailWebStoresViewVISIBLEViewGONE);
        }
        // Only a full invalidation attaches the listener. mCallback1 never changes and looks up
        // mViewmodel at click time, so a later setViewmodel needs no reattach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.reviewsHeader.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current view model when clicked, so the target follows setViewmodel, and a
        // click while no view model is set does nothing. sourceId is not checked because 1 is the
        // only callback id created.
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.openAllReviews();
        }
    }

}
