/*
 * Concrete binding for the offer list layout. It resolves the layout's views into an array, tracks
 * changes in a bit mask, and on each rebind passes the view model's tabs and tab-selection adapter
 * into sparrowTabViewWithHeader through BindingKt.init. A change arrives by three paths:
 * setViewmodel, a change of the observed tabs LiveData reported through onFieldChange, or
 * invalidateAll. Each path sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the mask under the object's lock and re-reads the model whenever any of
 * the three bits is set, re-registering the tabs LiveData so the observer follows whatever the
 * current model returns.
 */
package com.velnemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;

public class FragmentOfferListBindingImpl extends FragmentOfferListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slot 0 (the root) and slot 1 (the tab
     * view) are absent here and are found by their view tags instead.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offerListHeaderView, 2);
        sViewsWithIds.put(R.id.offerSwipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.offerListRecyclerView, 4);
        sViewsWithIds.put(R.id.takeoverBanner, 5);
        sViewsWithIds.put(R.id.refreshToast, 6);
        sViewsWithIds.put(R.id.participationFailToast, 7);
        sViewsWithIds.put(R.id.offerListEmptyView, 8);
    }
    /**
     * Root of the layout, held in slot 0 of the bindings array. It is kept so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOfferListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of slots, 0 through 8, which is the highest index in sViewsWithIds plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOfferListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the tabs LiveData at local field id 0. Each cast
        // must match the view type the layout declares at that slot.
        super(bindingComponent, root, 1
            , (com.velnemex.ui.shared.view.EmptyView) bindings[8]
            , (com.velnemex.sparrow.actions.MainHeaderView) bindings[2]
            , (com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.OfferListRecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.velnemex.sparrow.views.RefreshToastView) bindings[7]
            , (com.velnemex.sparrow.views.RefreshToastView) bindings[6]
            , (com.velnemex.sparrow.views.SparrowTabView) bindings[1]
            , (com.velnemex.sparrow.actions.adsBanner.AdsBannerView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find the root and the tab view, since neither has an
        // entry in sViewsWithIds.
        this.mboundView0.setTag(null);
        this.sparrowTabViewWithHeader.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass even before a view model is set, so the tab view is
        // initialised with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces whatever mask is pending with only the 0x4 bit. Any bit in 0x7 is enough
            // for executeBindings to re-read everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due. This layout has no included bindings that would
            // also need to be asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "viewmodel" variable
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel) variable);
        }
        else {
            // Returns false for any other id so callers can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 records a new model. ORing the bit in keeps any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of the bindable viewmodel property that it changed, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the tabs LiveData registered in executeBindings. Returning true
            // makes the runtime request a rebind.
            case 0 :
                return onChangeViewmodelTabs((androidx.lifecycle.LiveData<com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTabs(androidx.lifecycle.LiveData<com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs> ViewmodelTabs, int fieldId) {
        // 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids mark nothing dirty, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means a change made during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs> viewmodelTabs = null;
        com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs viewmodelTabsGetValue = null;
        com.velnemex.sparrow.views.SparrowTabView.OnTabSelectedListenerAdapter viewmodelOnTabSelectedListenerAdapter = null;

        // 0x7 covers all three bits, so setting the model (0x2), a tabs change (0x1) or
        // invalidateAll (0x4) each leads here. For example, after setViewmodel alone, 0x2 & 0x7 =
        // 2, which is not 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.tabs
                    viewmodelTabs = viewmodel.getTabs();
                    // read viewmodel.onTabSelectedListenerAdapter
                    viewmodelOnTabSelectedListenerAdapter = viewmodel.getOnTabSelectedListenerAdapter();
                }
                // Moves the observer for field 0 to the current tabs LiveData and drops the
                // previous one. With a null model or null tabs, nothing stays observed.
                updateLiveDataRegistration(0, viewmodelTabs);


                if (viewmodelTabs != null) {
                    // read viewmodel.tabs.getValue()
                    viewmodelTabsGetValue = viewmodelTabs.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null tabs and a null adapter whenever the model is null, and null tabs when
            // the LiveData holds no value yet.
            com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.BindingKt.init(this.sparrowTabViewWithHeader, viewmodelTabsGetValue, viewmodelOnTabSelectedListenerAdapter);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.tabs
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
