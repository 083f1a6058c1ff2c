/*
 * Keeps the corner tiles page in sync with a NodeViewModel through a bit set of dirty flags.
 * Setting the viewmodel or a change in any of its five observed LiveData values sets a bit and
 * asks for a rebind. executeBindings then takes and clears the bits under a lock, reads only the
 * viewmodel parts tied to set bits, re-registers the LiveData it reads, and pushes results to the
 * matching views. Back and share clicks go through two reusable Function0 wrappers that call into
 * the current viewmodel.
 */
package com.velnemex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;
import com.velnemex.sparrow.actions.CombinedSubmissionButton;
import com.velnemex.ui.feature.node.datasource.CornerTilesAdapter;
import com.velnemex.ui.feature.node.view.CornerRecyclerView;
import com.velnemex.ui.feature.node.view.NodeBottomView;
import com.velnemex.ui.feature.node.view.TopHeaderView;

public class PageCornerTilesBindingImpl extends PageCornerTilesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two guidelines are found by resource ID, into slots 9 and 10 of the bindings
        // array; the other nine views are located by mapBindings without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_toolbar_middle, 9);
        sViewsWithIds.put(R.id.guide_toolbar_end, 10);
    }
    /**
     * The root ConstraintLayout, slot 0 of the bindings array; the parent class has no public
     * field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached callback wrappers, created on the first bind with a viewmodel and then re-pointed at
     * each new viewmodel instead of being recreated.
     */
    private PageCornerTilesBindingImpl.Function0Impl onBackClickedFunction;
    private PageCornerTilesBindingImpl.Function0Impl1 onShareClickedFunction;

    /* flag mapping
        flag 0 (0x1L): viewmodel.offerExtra
        flag 1 (0x2L): viewmodel.cornerActionBarConfig
        flag 2 (0x4L): viewmodel.submissionButtonIsVisible
        flag 3 (0x8L): viewmodel.submissionOverlayIsVisible
        flag 4 (0x10L): viewmodel.cornerData
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 11 views from root into an array whose indices the private constructor
     * below casts to the expected types.
     */
    public PageCornerTilesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PageCornerTilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching localFieldId 0 to 4 in
        // onFieldChange. Arguments follow the parent constructor's order, not the array order,
        // e.g. cornerHeaderView is slot 5 and cornerBottomView slot 6.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (NodeBottomView) bindings[6]
            , (TopHeaderView) bindings[5]
            , (CornerRecyclerView) bindings[3]
            , (CornerRecyclerView) bindings[4]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (TextView) bindings[2]
            , (CombinedSubmissionButton) bindings[8]
            , (View) bindings[7]
            );
        // Tags on the mapped views are reset to null; the two guidelines are left out since they
        // were found by ID.
        this.containerCornerBackground.setTag(null);
        this.cornerBottomView.setTag(null);
        this.cornerHeaderView.setTag(null);
        this.cornerOfferList.setTag(null);
        this.cornerOfferListGreyedOut.setTag(null);
        this.headerCornerTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submissionBarContainer.setTag(null);
        this.submissionOverlay.setTag(null);
        // setRootTag links root back to this binding, and invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 overwrites the initial -1 and is contained in every mask used in
            // executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so the next pass refreshes all
            // views even before a viewmodel is set.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is between a change and the next executeBindings.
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
        // Variable id 4 is the only one this binding accepts; any other id returns false so the
        // caller knows it was not applied.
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
            // Bit 0x20 is part of every section mask, so a new viewmodel recomputes all views on
            // the next pass.
            mDirtyFlags |= 0x20L;
        }
        // Listeners of the bindable property with the same id 4 are notified before the rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
            // each slot maps to one dirty bit, e.g. slot 3 sets 0x8. Unknown slots return false
            // and cause no rebind.
            switch (localFieldId) {
        case 0 :
            return onChangeViewmodelOfferExtra((androidx.lifecycle.LiveData) object, fieldId);
        case 1 :
            return onChangeViewmodelCornerActionBarConfig((androidx.lifecycle.LiveData) object, fieldId);
        case 2 :
            return onChangeViewmodelSubmissionButtonIsVisible((androidx.lifecycle.LiveData) object, fieldId);
        case 3 :
            return onChangeViewmodelSubmissionOverlayIsVisible((androidx.lifecycle.LiveData) object, fieldId);
        case 4 :
            return onChangeViewmodelCornerData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelOfferExtra(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferExtra> ViewmodelOfferExtra, int fieldId) {
        // A LiveData change arrives with fieldId 0; only then is bit 0x1 set and true returned so
        // the base class schedules a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelCornerActionBarConfig(androidx.lifecycle.LiveData<com.velnemex.sparrow.views.OfferActionBarView.CornerActionBarData> ViewmodelCornerActionBarConfig, int fieldId) {
        // Sets 0x2, which reruns only the action bar section.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelSubmissionButtonIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSubmissionButtonIsVisible, int fieldId) {
        // Sets 0x4, so only the submission button visibility is recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelSubmissionOverlayIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSubmissionOverlayIsVisible, int fieldId) {
        // Sets 0x8, affecting only the overlay section.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelCornerData(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.CornerData> ViewmodelCornerData, int fieldId) {
        // Sets 0x10, which refreshes the brand background and title.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCornerDataBrandTitle = null;
        com.velnemex.sparrow.views.OfferActionBarView.CornerActionBarData viewmodelCornerActionBarConfigValue = null;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.CornerData> viewmodelCornerData = null;
        // The viewmodel is read once; if it is null, every local below keeps its null or false
        // default and the views are bound to those values.
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferExtra> viewmodelOfferExtra = null;
        com.velnemex.ui.feature.node.model.OfferExtra viewmodelOfferExtraValue = null;
        boolean viewmodelSubmissionOverlayIsVisibleValue = false;
        kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> viewmodelSubmissionButtonVisibility = null;
        boolean viewmodelSubmissionButtonIsVisibleValue = false;
        com.velnemex.ui.feature.node.model.CornerData viewmodelCornerDataValue = null;
        kotlin.Pair<java.lang.String,java.lang.String> viewmodelOfferExtraHeaderImageUrls = null;
        CornerTilesAdapter viewmodelCornerGreyedOutTilesAdapter = null;
        androidx.lifecycle.LiveData<com.velnemex.sparrow.views.OfferActionBarView.CornerActionBarData> viewmodelCornerActionBarConfig = null;
        android.view.View.OnClickListener viewmodelSubmissionOverlayClick = null;
        java.lang.Boolean viewmodelSubmissionOverlayIsVisibleGetValue = null;
        android.view.View.OnClickListener viewmodelFirstButtonClick = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSubmissionOverlayIsVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSubmissionButtonIsVisible = null;
        android.view.View.OnClickListener viewmodelSecondButtonClick = null;
        java.lang.String viewmodelCornerDataBrandBackgroundUrl = null;
        CornerTilesAdapter viewmodelCornerTilesAdapter = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewmodelOnBackClicked = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewmodelOnShareClicked = null;

        // 0x7f covers all seven flags; this block only computes values, and the view updates
        // further down test the same masks.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x60 matches only a new viewmodel or a full invalidate, since click handlers
            // and adapters are plain properties with no observer registered.
            if ((dirtyFlags & 0x60L) != 0) {

                // Each wrapper is created on first use and reused; setValue re-points it at this
                // viewmodel, so a callback already handed out now reaches the new one.
                if (viewmodel != null) {
                    // read viewmodel.onBackClicked
                    viewmodelOnBackClicked = (((onBackClickedFunction == null) ? (onBackClickedFunction = new com.velnemex.databinding.PageCornerTilesBindingImpl.Function0Impl()) : onBackClickedFunction).setValue(viewmodel));
                    // read viewmodel.onShareClicked
                    viewmodelOnShareClicked = (((onShareClickedFunction == null) ? (onShareClickedFunction = new com.velnemex.databinding.PageCornerTilesBindingImpl.Function0Impl1()) : onShareClickedFunction).setValue(viewmodel));
                    // read viewmodel.submissionOverlayClick
                    viewmodelSubmissionOverlayClick = viewmodel.getSubmissionOverlayClick();
                    // read viewmodel.secondButtonClick
                    viewmodelSecondButtonClick = viewmodel.getSecondButtonClick();
                    // read viewmodel.firstButtonClick
                    viewmodelFirstButtonClick = viewmodel.getFirstButtonClick();
                    // read viewmodel.cornerTilesAdapter
                    viewmodelCornerTilesAdapter = viewmodel.getCornerTilesAdapter();
                    // read viewmodel.cornerGreyedOutTilesAdapter
                    viewmodelCornerGreyedOutTilesAdapter = viewmodel.getCornerGreyedOutTilesAdapter();
                }
            }

                // Example: an offerExtra update sets only 0x1, so among the sections only this one
                // and the header logo update run.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.offerExtra
                            viewmodelOfferExtra = viewmodel.getOfferExtra();
                        }
                        // Re-registering slot 0 moves the observer to the current LiveData, so
                        // swapping the viewmodel stops updates from the old one.
                        updateLiveDataRegistration(0, viewmodelOfferExtra);
                        if (viewmodelOfferExtra != null) {
                            // read viewmodel.offerExtra.getValue()
                            viewmodelOfferExtraValue = viewmodelOfferExtra.getValue();
                        }
                        // A LiveData with no value yet leaves the URL pair null, which is still
                        // passed to setHeaderLogos.
                        if (viewmodelOfferExtraValue != null) {
                            // read viewmodel.offerExtra.getValue().getHeaderImageUrls()
                            viewmodelOfferExtraHeaderImageUrls = viewmodelOfferExtraValue.getHeaderImageUrls();
                        }
                }
            if ((dirtyFlags & 0x62L) != 0) {


                        if (viewmodel != null) {
                            // read viewmodel.cornerActionBarConfig
                            viewmodelCornerActionBarConfig = viewmodel.getCornerActionBarConfig();
                        }
                        // Slot 1 observes the action bar config; its current value may be null and
                        // is passed through as is.
                        updateLiveDataRegistration(1, viewmodelCornerActionBarConfig);


                        if (viewmodelCornerActionBarConfig != null) {
                            // read viewmodel.cornerActionBarConfig.getValue()
                            viewmodelCornerActionBarConfigValue = viewmodelCornerActionBarConfig.getValue();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.submissionButtonIsVisible
                            viewmodelSubmissionButtonIsVisible = viewmodel.getSubmissionButtonIsVisible();
                        }
                        // safeUnbox on the next line turns a missing LiveData or value into false,
                        // so the button flag is false until a value arrives.
                        updateLiveDataRegistration(2, viewmodelSubmissionButtonIsVisible);
                        // read safeUnbox(viewmodel.submissionButtonIsVisible.getValue())
                        viewmodelSubmissionButtonIsVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox((((viewmodelSubmissionButtonIsVisible) != null) ? viewmodelSubmissionButtonIsVisible.getValue() : null));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                            // The visibility callback is read here, not under 0x60, because it is
                            // passed together with the overlay flag to
                            // submissionOverlayVisibility.
                            if (viewmodel != null) {
                                // read viewmodel.submissionButtonVisibility
                                viewmodelSubmissionButtonVisibility = viewmodel.getSubmissionButtonVisibility();
                                // read viewmodel.submissionOverlayIsVisible
                                viewmodelSubmissionOverlayIsVisible = viewmodel.getSubmissionOverlayIsVisible();
                            }
                            updateLiveDataRegistration(3, viewmodelSubmissionOverlayIsVisible);
                                // A null LiveData or value unboxes to false below.
                                if (viewmodelSubmissionOverlayIsVisible != null) {
                                    // read viewmodel.submissionOverlayIsVisible.getValue()
                                    viewmodelSubmissionOverlayIsVisibleGetValue = viewmodelSubmissionOverlayIsVisible.getValue();
                                }
                            // read safeUnbox(viewmodel.submissionOverlayIsVisible.getValue())
                            viewmodelSubmissionOverlayIsVisibleValue = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSubmissionOverlayIsVisibleGetValue));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.cornerData
                            viewmodelCornerData = viewmodel.getCornerData();
                        }
                        // Slot 4 feeds both the brand title and the background URL; a null value
                        // leaves both null.
                        updateLiveDataRegistration(4, viewmodelCornerData);
                        if (viewmodelCornerData != null) {
                            // read viewmodel.cornerData.getValue()
                            viewmodelCornerDataValue = viewmodelCornerData.getValue();
                        }

                                if (viewmodelCornerDataValue != null) {
                                    // read viewmodel.cornerData.getValue().getBrandTitle()
                                    viewmodelCornerDataBrandTitle = viewmodelCornerDataValue.getBrandTitle();
                                    // read viewmodel.cornerData.getValue().getBrandBackgroundUrl()
                                    viewmodelCornerDataBrandBackgroundUrl = viewmodelCornerDataValue.getBrandBackgroundUrl();
                                }
            }
        }
        // Apply phase: each block repeats a mask from above so views are touched only when their
        // inputs may have changed.
        if ((dirtyFlags & 0x70L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.imageUrl(this.containerCornerBackground, viewmodelCornerDataBrandBackgroundUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerCornerTitle, viewmodelCornerDataBrandTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeActionBarConfig(this.cornerBottomView, viewmodelCornerActionBarConfigValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.cornerHeaderView.setHeaderLogos(viewmodelOfferExtraHeaderImageUrls);
        }
        // Adapters and click handlers are reassigned as a group; with a null viewmodel each is set
        // to null.
        if ((dirtyFlags & 0x60L) != 0) {

            this.cornerHeaderView.setOnBackClick(viewmodelOnBackClicked);
            this.cornerHeaderView.setOnShareClick(viewmodelOnShareClicked);
            this.cornerOfferList.setAdapter(viewmodelCornerTilesAdapter);
            this.cornerOfferListGreyedOut.setAdapter(viewmodelCornerGreyedOutTilesAdapter);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeSubmissionClick(this.submissionBarContainer, viewmodelFirstButtonClick, viewmodelSecondButtonClick);
            this.submissionOverlay.setOnClickListener(viewmodelSubmissionOverlayClick);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.submissionButtonVisibility(this.submissionBarContainer, viewmodelSubmissionButtonIsVisibleValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.submissionOverlayVisibility(this.submissionOverlay, viewmodelSubmissionOverlayIsVisibleValue, viewmodelSubmissionButtonVisibility);
        }
    }
    /**
     * Forwards invoke to onBackClicked of the viewmodel last given to setValue; one instance is
     * kept in a field and serves every bind.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.velnemex.ui.feature.node.presenter.NodeViewModel value;
        public PageCornerTilesBindingImpl.Function0Impl setValue(com.velnemex.ui.feature.node.presenter.NodeViewModel value) {
            this.value = value;
            // Returning null for a null viewmodel lets the caller pass no callback instead of a
            // wrapper whose invoke would dereference null.
            return ((value) == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onBackClicked();
        return null;
        }
    }
    /**
     * Same shape as Function0Impl but forwards to onShareClicked.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.velnemex.ui.feature.node.presenter.NodeViewModel value;
        public PageCornerTilesBindingImpl.Function0Impl1 setValue(com.velnemex.ui.feature.node.presenter.NodeViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onShareClicked();
        return null;
        }
    }
}
