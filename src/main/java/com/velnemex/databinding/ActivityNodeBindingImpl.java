/*
 * Binds a NodeViewModel to the node screen layout: the view pager gets the view model's pager
 * adapter, and the club view gets the club alert from the offer detail LiveData plus a callback
 * that opens the gamification home. Changes are kept as bits in mDirtyFlags: 0x1 means the offer
 * detail LiveData emitted, 0x2 means a new view model was set, and 0x4 means a full invalidation.
 * setViewmodel and the LiveData observer only set bits and ask for a rebind. executeBindings later
 * takes and clears the bits under the same lock and pushes the values through the two
 * NodeBindingKt helpers.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

public class ActivityNodeBindingImpl extends ActivityNodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression that still need a slot are mapped here, from resource
        // id to their index in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The loading view goes to slot 3, which the constructor passes to the superclass as the
        // EmptyView.
        sViewsWithIds.put(R.id.nodeLoadingView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.velnemex.databinding.ActivityNodeBindingImpl.Function0Impl mViewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows this to 0x4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 gives a full refresh because 0x4 passes both the 0x7 and the 0x6
            // checks in executeBindings, so both helpers run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the view model, the same id passed to notifyPropertyChanged. Any other
        // id returns false, and a value that is not a NodeViewModel fails the cast.
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.node.presenter.NodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.velnemex.ui.feature.node.presenter.NodeViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 0x2 passes both masks, so a new view model refreshes the pager adapter as well
            // as the club view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the offer detail LiveData that executeBindings registers
                // through updateLiveDataRegistration(0, ...).
                return onChangeViewmodelOfferDetail((androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelOfferDetail(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> ViewmodelOfferDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 passes the 0x7 mask but not 0x6, so new offer detail refreshes only
                    // the club view. With flags 0x1, 0x1 & 0x6 is 0 and the pager adapter is left
                    // alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public ActivityNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the view pager, 2 the club view and 3 the loading
        // view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single LiveData slot.
        super(bindingComponent, root, 1
            , (com.velnemex.ui.shared.view.EmptyView) bindings[3]
            , (com.velnemex.ui.feature.gamification.view.VelnemexClubUsabilityView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.velnemexClubView.setTag(null);
        this.viewPagerNodeWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnemex.ui.feature.node.model.VelnemexClubAlert viewmodelOfferDetailVelnemexClubAlert = null;
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        com.velnemex.ui.feature.node.datasource.NodeViewPagerAdapter viewmodelNodeViewPagerAdapter = null;
        com.velnemex.databinding.ActivityNodeBindingImpl.Function0Impl viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0 = null;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.OfferDetail> viewmodelOfferDetail = null;
        com.velnemex.ui.feature.node.model.OfferDetail viewmodelOfferDetailGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.nodeViewPagerAdapter
                            viewmodelNodeViewPagerAdapter = viewmodel.getNodeViewPagerAdapter();
                        }
                }
                if (viewmodel != null) {
                    // read viewmodel.offerDetail
                    viewmodelOfferDetail = viewmodel.getOfferDetail();

                    // read com.velnemex.databinding.ActivityNodeBindingImpl.Function0Impl value change
                    com.velnemex.databinding.ActivityNodeBindingImpl.Function0Impl viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0Optimized = mViewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0;
                    // One Function0Impl is created lazily and reused across passes, so the club
                    // view gets the same callback object each time.
                    if (viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0Optimized == null) {
                        viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0Optimized = new com.velnemex.databinding.ActivityNodeBindingImpl.Function0Impl();
                        mViewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0 = viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0Optimized;
                    }
                    viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0 = viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0Optimized.setValue(viewmodel);
                }
                // This runs even when the view model is null; it then passes null, so the earlier
                // LiveData is no longer observed.
                updateLiveDataRegistration(0, viewmodelOfferDetail);


                if (viewmodelOfferDetail != null) {
                    // read viewmodel.offerDetail.value
                    viewmodelOfferDetailGetValue = viewmodelOfferDetail.getValue();
                }


                // The alert stays null when there is no view model, no LiveData or no current
                // value, and initialize is then called with null.
                if (viewmodelOfferDetailGetValue != null) {
                    // read viewmodel.offerDetail.value.velnemexClubAlert
                    viewmodelOfferDetailVelnemexClubAlert = viewmodelOfferDetailGetValue.getVelnemexClubAlert();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initialize(this.velnemexClubView, viewmodelOfferDetailVelnemexClubAlert, viewmodelOpenGamificationHomeKotlinJvmFunctionsFunction0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.velnemex.ui.feature.node.presenter.NodeBindingKt.initializeNodeViewPagerAdapter(this.viewPagerNodeWrapper, viewmodelNodeViewPagerAdapter);
        }
    }
    /**
     * Adapts the view model's openGamificationHome to a Kotlin no-argument function; invoke
     * returns null in place of Unit.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.velnemex.ui.feature.node.presenter.NodeViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.openGamificationHome();
            return null;
        }

        /**
         * Returns null for a null view model, so the view gets no callback rather than one whose
         * invoke would throw.
         */
        public com.velnemex.databinding.ActivityNodeBindingImpl.Function0Impl setValue(@Nullable com.velnemex.ui.feature.node.presenter.NodeViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : this;
        }
    }
}
