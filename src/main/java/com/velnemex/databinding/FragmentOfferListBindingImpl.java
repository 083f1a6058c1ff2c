package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

/**
 * Binds the view model's tabs (observed) and its tab-selection listener into the tab view.
 */
public class FragmentOfferListBindingImpl extends FragmentOfferListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the bound tab view; the other views only have ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offerListHeaderView, 2);
        sViewsWithIds.put(R.id.offerSwipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.offerListRecyclerView, 4);
        sViewsWithIds.put(R.id.takeoverBanner, 5);
        sViewsWithIds.put(R.id.refreshToast, 6);
        sViewsWithIds.put(R.id.participationFailToast, 7);
        sViewsWithIds.put(R.id.offerListEmptyView, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOfferListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOfferListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: viewmodel.tabs (0).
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
        this.mboundView0.setTag(null);
        this.sparrowTabViewWithHeader.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTabs((androidx.lifecycle.LiveData<com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTabs(androidx.lifecycle.LiveData<com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs> ViewmodelTabs, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs> viewmodelTabs = null;
        com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tabs viewmodelTabsGetValue = null;
        com.velnemex.sparrow.views.SparrowTabView.OnTabSelectedListenerAdapter viewmodelOnTabSelectedListenerAdapter = null;
        com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.onTabSelectedListenerAdapter
                    viewmodelOnTabSelectedListenerAdapter = viewmodel.getOnTabSelectedListenerAdapter();
                    // read viewmodel.tabs
                    viewmodelTabs = viewmodel.getTabs();
                }
                updateLiveDataRegistration(0, viewmodelTabs);
                // read viewmodel.tabs.getValue()
                viewmodelTabsGetValue = viewmodelTabs != null ? viewmodelTabs.getValue() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.BindingKt.init(this.sparrowTabViewWithHeader, viewmodelTabsGetValue, viewmodelOnTabSelectedListenerAdapter);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.tabs
        flag 1 (0x2L): viewmodel
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
