/*
 * Keeps the offer details container views in step with a NodeViewModel through a dirty-bit scheme.
 * Setting the viewmodel, or a change in one of six observed LiveData values, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and re-reads
 * only the properties whose masks match. It re-registers the LiveData observers for those slots
 * and pushes the values into the header, bottom bar, submission button, overlay and blurred
 * background. Bit 0x40 (viewmodel) and bit 0x80 (invalidate all) are in every mask, so either
 * forces a full pass. Two small Function0 classes turn viewmodel methods into reusable callbacks.
 */
package com.velnemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;

public class PageOfferDetailsContainerBindingImpl extends PageOfferDetailsContainerBinding {
    /**
     * No included layouts are bound by index. The two background includes are instead found
     * through sViewsWithIds and wrapped in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array that mapBindings fills. Slots 6 and 7 are the
     * roots of the two background layouts and slot 8 is the pager. Slots 0 to 5 are the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here must match the bindings indices read in the private constructor.
        sViewsWithIds.put(R.id.firstPageBackground, 6);
        sViewsWithIds.put(R.id.secondPageBackground, 7);
        sViewsWithIds.put(R.id.offerDetailContainer, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private Function0Impl mViewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0;
    /**
     * Both callback objects are created on the first full pass and then repointed at each new
     * viewmodel, so the same instances are handed to the views every time.
     */
    private Function0Impl1 mViewmodelOnShareClickedKotlinJvmFunctionsFunction0;

    public PageOfferDetailsContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one entry for each index from 0 to 8 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PageOfferDetailsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots, matching cases 0 to 5 in onFieldChange. Slots 6 and 7
        // are wrapped in their own bindings, and when either is null, null is passed for that
        // field.
        super(bindingComponent, root, 6
            , bindings[6] != null ? com.velnemex.databinding.PageOfferDetailsContainerFirstBackgroundBinding.bind((android.view.View) bindings[6]) : null
            , (com.velnemex.ui.feature.node.view.NodeBottomView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (com.velnemex.ui.feature.node.view.TopHeaderView) bindings[2]
            , bindings[7] != null ? com.velnemex.databinding.PageOfferDetailsContainerSecondBackgroundBinding.bind((android.view.View) bindings[7]) : null
            , (com.velnemex.sparrow.actions.CombinedSubmissionButton) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout of the layout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the mapped views are cleared once the views are in hand. The pager and the two
        // background roots, found by ID, are left alone.
        this.rootLayout.setTag(null);
        this.nodeBottomView.setTag(null);
        this.offerDetailsHeaderView.setTag(null);
        this.submissionBarContainer.setTag(null);
        this.submissionOverlay.setTag(null);
        this.teaserBluredBackground.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills every view, even before a
        // viewmodel is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x80 alone matches every mask in
                // executeBindings, so any pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again whenever a change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the same id notified in setViewmodel, belongs to this binding. Any
        // other id returns false so the caller can tell the variable was not applied.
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
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new viewmodel makes the next pass re-read all of its
            // properties and move each LiveData registration to the new object's LiveData.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that the viewmodel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelOfferDetail((androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail>) object, fieldId);
            case 1 :
                return onChangeViewmodelBrandLogoIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelActionBarConfig((androidx.lifecycle.LiveData<com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData>) object, fieldId);
            case 3 :
                return onChangeViewmodelOfferExtra((androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferExtra>) object, fieldId);
            case 4 :
                return onChangeViewmodelSubmissionButtonIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelSubmissionOverlayIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelOfferDetail(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> ViewmodelOfferDetail, int fieldId) {
        // fieldId 0 marks a change of the LiveData value itself, and any other id leaves the flags
        // alone and returns false. Returning true makes the base class schedule a rebind, and bit
        // 0x1 then limits that pass to the views that depend on offerDetail.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBrandLogoIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBrandLogoIsVisible, int fieldId) {
        // Same pattern with bit 0x2, so only the brand logo block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelActionBarConfig(androidx.lifecycle.LiveData<com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData> ViewmodelActionBarConfig, int fieldId) {
        // Bit 0x4 selects the action bar block in the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOfferExtra(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferExtra> ViewmodelOfferExtra, int fieldId) {
        // Bit 0x8 selects the header logos and blurred background block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSubmissionButtonIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSubmissionButtonIsVisible, int fieldId) {
        // Bit 0x10 selects the submission button visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSubmissionOverlayIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSubmissionOverlayIsVisible, int fieldId) {
        // Bit 0x20 selects the overlay block, which also re-reads the button visibility callback.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below works against the same viewmodel, even if setViewmodel
        // runs during the pass.
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        // The defaults declared below are what the views receive when the viewmodel or a LiveData
        // value is null: null for objects and false for booleans.
        java.lang.String viewmodelOfferDetailOfferRating = null;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> viewmodelOfferDetail = null;
        com.velnemex.data.model.api.Share viewmodelOfferDetailShare = null;
        boolean viewmodelOfferDetailShareNotNull = false;
        kotlin.Pair<java.lang.String,java.lang.String> viewmodelOfferExtraHeaderImageUrls = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBrandLogoIsVisible = null;
        boolean viewmodelOfferDetailFavorite = false;
        androidx.lifecycle.LiveData<com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData> viewmodelActionBarConfig = null;
        Function0Impl viewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0 = null;
        boolean viewmodelSubmissionButtonIsVisibleSafeUnboxViewmodelSubmissionButtonIsVisibleViewmodelSubmissionButtonIsVisible = false;
        Function0Impl1 viewmodelOnShareClickedKotlinJvmFunctionsFunction0 = null;
        java.lang.Boolean viewmodelBrandLogoIsVisibleValue = null;
        java.lang.String viewmodelOfferExtraBackgroundImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSubmissionButtonIsVisible = null;
        java.lang.Boolean viewmodelSubmissionButtonIsVisibleValue = null;
        View.OnClickListener viewmodelFirstButtonClick = null;
        View.OnClickListener viewmodelSecondButtonClick = null;
        View.OnClickListener viewmodelSubmissionOverlayClick = null;
        com.velnemex.ui.feature.node.model.OfferDetail viewmodelOfferDetailValue = null;
        com.velnemex.ui.feature.node.model.OfferExtra viewmodelOfferExtraValue = null;
        boolean viewmodelSubmissionOverlayIsVisibleSafeUnboxViewmodelSubmissionOverlayIsVisibleViewmodelSubmissionOverlayIsVisible = false;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferExtra> viewmodelOfferExtra = null;
        com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData viewmodelActionBarConfigValue = null;
        kotlin.jvm.functions.Function1<java.lang.Boolean,kotlin.Unit> viewmodelSubmissionButtonVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSubmissionOverlayIsVisible = null;
        java.lang.Boolean viewmodelSubmissionOverlayIsVisibleValue = null;
        // 0xff covers all eight bits. With no bit set, nothing is read or applied.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0xc1 is offerDetail (0x1) plus viewmodel (0x40) plus invalidate all (0x80). For
                // example, a new offerDetail value sets only 0x1: 0x1 & 0xc1 is non-zero, so this
                // block runs, while 0x1 & 0xc2 is zero, so the brand logo block is skipped.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.offerDetail
                            viewmodelOfferDetail = viewmodel.getOfferDetail();
                        }
                    // Registering slot 0 observes this LiveData and drops any observer on a
                    // previous one. Passing null, as happens when the viewmodel is null, only
                    // drops it.
                    updateLiveDataRegistration(0, viewmodelOfferDetail);


                        // read viewmodel.offerDetail.getValue()
                        viewmodelOfferDetailValue = viewmodelOfferDetail != null ? viewmodelOfferDetail.getValue() : null;


                                // With no OfferDetail value, favorite stays false and rating and
                                // share stay null, so the share flag below comes out false.
                                if (viewmodelOfferDetailValue != null) {
                                        // read viewmodel.offerDetail.getValue().Share()
                                        viewmodelOfferDetailShare = viewmodelOfferDetailValue.getShare();
                                        // read viewmodel.offerDetail.getValue().Favorite()
                                        viewmodelOfferDetailFavorite = viewmodelOfferDetailValue.isFavorite();
                                        // read viewmodel.offerDetail.getValue().OfferRating()
                                        viewmodelOfferDetailOfferRating = viewmodelOfferDetailValue.getOfferRating();
                                }


                                // read viewmodelOfferDetailShare != null
                                viewmodelOfferDetailShareNotNull = (viewmodelOfferDetailShare) != (null);
                }
                // Same three steps for brand logo visibility: fetch the LiveData, register slot 1,
                // then read its current value, which may be null.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.brandLogoIsVisible
                            viewmodelBrandLogoIsVisible = viewmodel.getBrandLogoIsVisible();
                        }
                    updateLiveDataRegistration(1, viewmodelBrandLogoIsVisible);


                        // read viewmodel.brandLogoIsVisible.getValue()
                        viewmodelBrandLogoIsVisibleValue = viewmodelBrandLogoIsVisible != null ? viewmodelBrandLogoIsVisible.getValue() : null;
                }
                // Slot 2. The action bar value may be null and is passed on unchanged.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.actionBarConfig
                            viewmodelActionBarConfig = viewmodel.getActionBarConfig();
                        }
                    updateLiveDataRegistration(2, viewmodelActionBarConfig);


                        // read viewmodel.actionBarConfig.getValue()
                        viewmodelActionBarConfigValue = viewmodelActionBarConfig != null ? viewmodelActionBarConfig.getValue() : null;
                }
                // Slot 3. Both image fields stay null when OfferExtra has no value.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.offerExtra
                            viewmodelOfferExtra = viewmodel.getOfferExtra();
                        }
                    updateLiveDataRegistration(3, viewmodelOfferExtra);


                        // read viewmodel.offerExtra.getValue()
                        viewmodelOfferExtraValue = viewmodelOfferExtra != null ? viewmodelOfferExtra.getValue() : null;


                                if (viewmodelOfferExtraValue != null) {
                                        // read viewmodel.offerExtra.getValue().BackgroundImageUrl()
                                        viewmodelOfferExtraBackgroundImageUrl = viewmodelOfferExtraValue.getBackgroundImageUrl();
                                        // read viewmodel.offerExtra.getValue().HeaderImageUrls()
                                        viewmodelOfferExtraHeaderImageUrls = viewmodelOfferExtraValue.getHeaderImageUrls();
                                }
                }
                // 0xc0 contains no LiveData bit. The click handlers are plain viewmodel
                // properties, re-read only when the viewmodel is set or everything is invalidated,
                // and later changes to them are not observed.
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.submissionOverlayClick
                        viewmodelSubmissionOverlayClick = viewmodel.getSubmissionOverlayClick();
                        // read viewmodel.secondButtonClick
                        viewmodelSecondButtonClick = viewmodel.getSecondButtonClick();
                        // read viewmodel.firstButtonClick
                        viewmodelFirstButtonClick = viewmodel.getFirstButtonClick();
                        // read (viewmodel::openAllReviewsFromRating), reusing the cached listener
                        if (mViewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0 == null) {
                            mViewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0 = new Function0Impl();
                        }
                        // The cached object is repointed at the current viewmodel and returned.
                        // setValue would return null for a null viewmodel, but this branch only
                        // runs with a non-null one.
                        viewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0 = mViewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0.setValue(viewmodel);
                        // read (viewmodel::onShareClicked), reusing the cached listener
                        if (mViewmodelOnShareClickedKotlinJvmFunctionsFunction0 == null) {
                            mViewmodelOnShareClickedKotlinJvmFunctionsFunction0 = new Function0Impl1();
                        }
                        viewmodelOnShareClickedKotlinJvmFunctionsFunction0 = mViewmodelOnShareClickedKotlinJvmFunctionsFunction0.setValue(viewmodel);
                    }
                }
                // 0xd0 is slot 4's bit 0x10 plus 0xc0. safeUnbox turns a null Boolean into false,
                // so a missing value is applied as false.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.submissionButtonIsVisible
                            viewmodelSubmissionButtonIsVisible = viewmodel.getSubmissionButtonIsVisible();
                        }
                    updateLiveDataRegistration(4, viewmodelSubmissionButtonIsVisible);


                        // read viewmodel.submissionButtonIsVisible.getValue()
                        viewmodelSubmissionButtonIsVisibleValue = viewmodelSubmissionButtonIsVisible != null ? viewmodelSubmissionButtonIsVisible.getValue() : null;


                        // read viewmodel.submissionButtonIsVisible.getValue()SafeUnbox
                        viewmodelSubmissionButtonIsVisibleSafeUnboxViewmodelSubmissionButtonIsVisibleViewmodelSubmissionButtonIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSubmissionButtonIsVisibleValue);
                }
                // 0xe0 is slot 5's bit 0x20 plus 0xc0. submissionButtonVisibility is a plain
                // property read here, so it is refreshed whenever overlay visibility changes.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if(viewmodel != null) {
                        // read viewmodel.submissionButtonVisibility
                        viewmodelSubmissionButtonVisibility = viewmodel.getSubmissionButtonVisibility();
                        // read viewmodel.submissionOverlayIsVisible
                        viewmodelSubmissionOverlayIsVisible = viewmodel.getSubmissionOverlayIsVisible();
                    }
                    // Slot 5 is registered even when the viewmodel is null, which clears the old
                    // observer.
                    updateLiveDataRegistration(5, viewmodelSubmissionOverlayIsVisible);


                        // read viewmodel.submissionOverlayIsVisible.getValue()
                        viewmodelSubmissionOverlayIsVisibleValue = viewmodelSubmissionOverlayIsVisible != null ? viewmodelSubmissionOverlayIsVisible.getValue() : null;


                        // read viewmodel.submissionOverlayIsVisible.getValue()SafeUnbox
                        viewmodelSubmissionOverlayIsVisibleSafeUnboxViewmodelSubmissionOverlayIsVisibleViewmodelSubmissionOverlayIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSubmissionOverlayIsVisibleValue);
                }
        }
        // All reads finish before any view is touched. Each apply guard mirrors the read block
        // whose values it uses, so a view only receives values read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.nodeBottomView.setClipped(viewmodelOfferDetailFavorite);
            this.nodeBottomView.setOfferRating(viewmodelOfferDetailOfferRating);
            this.offerDetailsHeaderView.setShareVisible(viewmodelOfferDetailShareNotNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Receives the raw value, so null reaches initializeActionBarConfig when the LiveData
            // has none.
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeActionBarConfig(this.nodeBottomView, viewmodelActionBarConfigValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // When the viewmodel is null, the rating click, share click, both submission buttons
            // and the overlay all receive null.
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeOfferRatingClick(this.nodeBottomView, viewmodelOpenAllReviewsFromRatingKotlinJvmFunctionsFunction0);
            this.offerDetailsHeaderView.setOnShareClick(viewmodelOnShareClickedKotlinJvmFunctionsFunction0);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeSubmissionClick(this.submissionBarContainer, viewmodelFirstButtonClick, viewmodelSecondButtonClick);
            this.submissionOverlay.setOnClickListener(viewmodelSubmissionOverlayClick);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.offerDetailsHeaderView.setHeaderLogos(viewmodelOfferExtraHeaderImageUrls);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.blurredImageUrl(this.teaserBluredBackground, viewmodelOfferExtraBackgroundImageUrl);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Passed boxed, so null reaches brandLogoVisibility when the LiveData has no value.
            com.velnemex.ui.feature.node.view.TopHeaderViewKt.brandLogoVisibility(this.offerDetailsHeaderView, viewmodelBrandLogoIsVisibleValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.submissionButtonVisibility(this.submissionBarContainer, viewmodelSubmissionButtonIsVisibleSafeUnboxViewmodelSubmissionButtonIsVisibleViewmodelSubmissionButtonIsVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Receives the unboxed overlay flag together with the viewmodel's visibility callback,
            // both refreshed under the same 0xe0 mask.
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.submissionOverlayVisibility(this.submissionOverlay, viewmodelSubmissionOverlayIsVisibleSafeUnboxViewmodelSubmissionOverlayIsVisibleViewmodelSubmissionOverlayIsVisible, viewmodelSubmissionButtonVisibility);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * The viewmodel this callback forwards to. It is replaced on each full pass, so one
         * instance serves successive viewmodels.
         */
        private NodeViewModel value;
        public Function0Impl setValue(NodeViewModel value) {
            this.value = value;
            // Returns null rather than this when there is no viewmodel, so the caller then has no
            // callback to hand out.
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Forwards to openAllReviewsFromRating on the viewmodel last set. Kotlin's Unit result
            // is returned as null.
            this.value.openAllReviewsFromRating();
            return null;
        }
    }
    /**
     * Same shape as Function0Impl but forwards to onShareClicked, and is used as the header's
     * share callback.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private NodeViewModel value;
        public Function0Impl1 setValue(NodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onShareClicked();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.offerDetail
        flag 1 (0x2L): viewmodel.brandLogoIsVisible
        flag 2 (0x4L): viewmodel.actionBarConfig
        flag 3 (0x8L): viewmodel.offerExtra
        flag 4 (0x10L): viewmodel.submissionButtonIsVisible
        flag 5 (0x20L): viewmodel.submissionOverlayIsVisible
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
