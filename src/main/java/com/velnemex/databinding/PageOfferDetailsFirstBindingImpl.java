/*
 * Implements the binding for page_offer_details_first: it maps tagged and id-only views into an
 * eleven-slot array, binds the included background layout, and keeps the screen in step with
 * NodeViewModel.getOfferDetail(). Changes arrive three ways: setViewmodel sets flag 0x2, an update
 * of the observed offer-detail LiveData sets 0x1, and invalidateAll sets 0x4, each followed by a
 * rebind request. executeBindings then snapshots and clears the flags and, when any of them is
 * set, rereads the whole chain from viewmodel through OfferDetail and Rebate and pushes every
 * value into the views. After construction each read or write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.velnemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;

public class PageOfferDetailsFirstBindingImpl extends PageOfferDetailsFirstBinding {

    /**
     * Null because the included background layout is not resolved here; its root arrives as a
     * plain view in slot 6 and is bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are placed by id: guide_toolbar_top in slot
        // 7, guide_offerVariation_bottom in 8, guide_middle_rebate in 9 and nextPage in 10, while
        // slots 0 to 6 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_toolbar_top, 7);
        sViewsWithIds.put(R.id.guide_offerVariation_bottom, 8);
        sViewsWithIds.put(R.id.guide_middle_rebate, 9);
        sViewsWithIds.put(R.id.nextPage, 10);
    }
    // views
    @Nullable
    private final PageOfferDetailsFirstBackgroundBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public PageOfferDetailsFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than the highest index 10; mapBindings returns the array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PageOfferDetailsFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single LiveData registered as local
        // field 0; the slot index picks which view feeds each constructor argument, for example
        // slot 3 becomes offerDetailsRebate.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.velnemex.sparrow.views.RebateView) bindings[3]
            , (com.velnemex.sparrow.views.OfferDetailTagsCard) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.velnemex.sparrow.views.OfferVariationWithIndicator) bindings[1]
            , (com.velnemex.sparrow.molecules.WarningView) bindings[5]
            );
        // When slot 6 is empty mboundView0 stays null; when it is present,
        // PageOfferDetailsFirstBackgroundBinding.bind throws if any of its three guidelines is
        // missing.
        Object temp = bindings[6];
        this.mboundView0 = (temp != null) ? PageOfferDetailsFirstBackgroundBinding.bind((android.view.View)temp) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags were only needed for mapBindings to place the views, so they are
        // cleared.
        this.mboundView01.setTag(null);
        this.offerDetailsRebate.setTag(null);
        this.offerDetailsTags.setTag(null);
        this.offerTitle.setTag(null);
        this.offerVariation.setTag(null);
        this.warningAlert.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first executeBindings pass; with no viewmodel yet, that pass pushes nulls
        // into the bound views and hides the rebate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x4 alone already falls inside the 0x7 mask that
                // makes executeBindings recompute everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same id that setViewmodel passes to notifyPropertyChanged; any other id is
        // ignored and reported as false.
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.node.presenter.NodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.velnemex.ui.feature.node.presenter.NodeViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners first, then requestRebind schedules executeBindings instead
        // of updating the views on the spot.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the offer-detail LiveData registered in executeBindings; returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelOfferDetail((androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelOfferDetail(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> ViewmodelOfferDetail, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and causes no
        // rebind.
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
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives while the views are being
        // updated sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelOfferDetailOfferTitle = null;
        java.lang.String viewmodelOfferDetailRebateRebateBefore = null;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> viewmodelOfferDetail = null;
        com.velnemex.sparrow.actions.tag.OfferTagsList viewmodelOfferDetailOfferTagsListHeader = null;
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelOfferDetailRebateRebateHighlight = null;
        java.lang.String viewmodelOfferDetailRebateRebateAfter = null;
        com.velnemex.sparrow.molecules.WarningView.WarningAlert viewmodelOfferDetailWarningAlert = null;
        java.lang.String viewmodelOfferDetailRebateStrikethrough = null;
        boolean viewmodelOfferDetailRebateBool = false;
        com.velnemex.sparrow.utils.StringSource viewmodelOfferDetailRebateRebateContentDesc = null;
        com.velnemex.ui.feature.node.model.OfferDetail viewmodelOfferDetailValue = null;
        com.velnemex.ui.feature.node.model.Rebate viewmodelOfferDetailRebate = null;
        java.util.List<com.velnemex.sparrow.views.OfferVariationWithIndicator.Product> viewmodelOfferDetailOfferVariations = null;

        // Any of 0x1, 0x2 or 0x4 rereads the whole chain; a null viewmodel, LiveData, value or
        // rebate leaves every dependent local at its null or false default.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.offerDetail
                    viewmodelOfferDetail = viewmodel.getOfferDetail();
                }
                // Moves observation to the current LiveData, or drops it when that is null, so a
                // new viewmodel's data replaces the old subscription.
                updateLiveDataRegistration(0, viewmodelOfferDetail);


                if (viewmodelOfferDetail != null) {
                    // read viewmodel.offerDetail.getValue()
                    viewmodelOfferDetailValue = viewmodelOfferDetail.getValue();
                }


                if (viewmodelOfferDetailValue != null) {
                    // read viewmodel.offerDetail.getValue().getOfferTagsListHeader()
                    viewmodelOfferDetailOfferTagsListHeader = viewmodelOfferDetailValue.getOfferTagsListHeader();
                    // read viewmodel.offerDetail.getValue().getRebate()
                    viewmodelOfferDetailRebate = viewmodelOfferDetailValue.getRebate();
                    // read viewmodel.offerDetail.getValue().getOfferTitle()
                    viewmodelOfferDetailOfferTitle = viewmodelOfferDetailValue.getOfferTitle();
                    // read viewmodel.offerDetail.getValue().getOfferVariations()
                    viewmodelOfferDetailOfferVariations = viewmodelOfferDetailValue.getOfferVariations();
                    // read viewmodel.offerDetail.getValue().getWarningAlert()
                    viewmodelOfferDetailWarningAlert = viewmodelOfferDetailValue.getWarningAlert();
                }


                if (viewmodelOfferDetailRebate != null) {
                    // read viewmodel.offerDetail.getValue().getRebate().getRebateContentDesc()
                    viewmodelOfferDetailRebateRebateContentDesc = viewmodelOfferDetailRebate.getRebateContentDesc();
                    // read viewmodel.offerDetail.getValue().getRebate().getRebateAfter()
                    viewmodelOfferDetailRebateRebateAfter = viewmodelOfferDetailRebate.getRebateAfter();
                    // read viewmodel.offerDetail.getValue().getRebate().getRebateBefore()
                    viewmodelOfferDetailRebateRebateBefore = viewmodelOfferDetailRebate.getRebateBefore();
                    // read viewmodel.offerDetail.getValue().getRebate().getStrikethrough()
                    viewmodelOfferDetailRebateStrikethrough = viewmodelOfferDetailRebate.getStrikethrough();
                    // read viewmodel.offerDetail.getValue().getRebate().getRebateHighlight()
                    viewmodelOfferDetailRebateRebateHighlight = viewmodelOfferDetailRebate.getRebateHighlight();
                }


                // read viewmodel.offerDetail.getValue().getRebate() != null
                viewmodelOfferDetailRebateBool = (viewmodelOfferDetailRebate) != (null);
            // The visibility choice lives only in the local copy: a present rebate adds 0x10, an
            // absent one 0x8. After setViewmodel the copy is 0x2, which becomes 0x12 and gives
            // VISIBLE with a rebate, or 0xA and INVISIBLE without one.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelOfferDetailRebateBool) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.offerDetailsRebate.setAfterText(viewmodelOfferDetailRebateRebateAfter);
            this.offerDetailsRebate.setBeforeText(viewmodelOfferDetailRebateRebateBefore);
            this.offerDetailsRebate.setContentDescSource(viewmodelOfferDetailRebateRebateContentDesc);
            this.offerDetailsRebate.setHighlightText(viewmodelOfferDetailRebateRebateHighlight);
            this.offerDetailsRebate.setStrikethroughText(viewmodelOfferDetailRebateStrikethrough);
            // INVISIBLE rather than GONE keeps the rebate view's space in the layout when there is
            // no rebate.
            this.offerDetailsRebate.setVisibility(((dirtyFlags & 0x10L) != 0) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeOfferTagsList(this.offerDetailsTags, viewmodelOfferDetailOfferTagsListHeader);
            // Receives the same rebate-present boolean that set the rebate view's visibility
            // above.
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.barrierVisibility(this.offerDetailsTags, viewmodelOfferDetailRebateBool);
            // Goes through the adapter, which leaves the TextView untouched when the new text
            // equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerTitle, viewmodelOfferDetailOfferTitle);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.offerVariation, viewmodelOfferDetailOfferVariations);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.warningAlert, viewmodelOfferDetailWarningAlert);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.offerDetail
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewmodel.offerDetail.value.rebate != null ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewmodel.offerDetail.value.rebate != null ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
