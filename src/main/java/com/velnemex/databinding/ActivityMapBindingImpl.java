/*
 * Binds the activity_map views to a MapViewModel and a shouldShowMapLegend flag, using a bit mask
 * of dirty flags. Setters and LiveData change callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears that mask, then re-reads only the inputs whose bits are
 * set. It pushes the results into visibility, header text, the legend, map problem mode and the
 * stores adapter. Clicks on mapReportProblem go through mCallback2 into _internalCallbackOnClick,
 * which forwards to the view model.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

/**
 * Implementing the callback Listener lets mCallback2 call back into _internalCallbackOnClick with
 * its source id.
 */
public class ActivityMapBindingImpl extends ActivityMapBinding implements com.velnemex.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no bound expressions; mapBindings stores them in slots 7,
        // 8 and 9 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapSearchBar, 7);
        sViewsWithIds.put(R.id.mapGeolocButton, 8);
        sViewsWithIds.put(R.id.showMapLegend, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached to mapReportProblem during the initial binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityMapBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 slots, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the viewState and headerText LiveData slots, numbered 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (com.velnemex.ui.shared.view.DeprecatedHeaderView) bindings[1]
            , (com.velnemex.sparrow.actions.MapLegend) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.velnemex.sparrow.actions.SparrowSearchBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.velnemex.ui.feature.map.view.MapView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Tags are cleared now that the views are held in fields.
        this.mapHeaderView.setTag(null);
        this.mapLegend.setTag(null);
        this.mapReportProblem.setTag(null);
        this.mapSubHeaderView.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storesRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.velnemex.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this drops other pending bits. That is harmless because 0x10
                // is inside every mask executeBindings tests (0x19, 0x1a, 0x1c, 0x18, 0x10), so
                // everything runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some expression still has to be pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 3 and 4 match the property ids the setters notify; any other id is ignored
        // and reported as false.
        if (3 == variableId) {
            setShouldShowMapLegend((Boolean) variable);
        }
        else if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.map.presenter.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShouldShowMapLegend(@Nullable Boolean ShouldShowMapLegend) {
        this.mShouldShowMapLegend = ShouldShowMapLegend;
        synchronized(this) {
            // Bit 0x4 falls only within mask 0x1c, so a new flag re-runs only initMapLegend.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.velnemex.ui.feature.map.presenter.MapViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 lies in the 0x19, 0x1a, 0x1c and 0x18 masks, so a new view model re-reads
            // every value derived from it; only the click listener, under 0x10, is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelViewState((androidx.lifecycle.LiveData<com.velnemex.ui.feature.map.presenter.MapViewModel.ViewState>) object, fieldId);
            case 1 :
                return onChangeViewmodelHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelViewState(androidx.lifecycle.LiveData<com.velnemex.ui.feature.map.presenter.MapViewModel.ViewState> Viewmodel_ViewState, int fieldId) {
        // fieldId 0 is the LiveData value itself changing, which marks viewState dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelHeaderText(androidx.lifecycle.LiveData<java.lang.String> Viewmodel_HeaderText, int fieldId) {
        // The same rule for headerText, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.map.presenter.MapViewModel.ViewState> viewmodelViewState = null;
        java.lang.String viewmodelHeaderTextGetValue = null;
        java.lang.Boolean shouldShowMapLegend = mShouldShowMapLegend;
        com.velnemex.ui.feature.map.presenter.MapViewModel viewmodel = mViewmodel;
        com.velnemex.ui.feature.map.datasource.MapStoresAdapter viewmodelMapStoresAdapter = null;
        boolean viewmodelViewStateReportProblem = false;
        kotlin.jvm.functions.Function0 viewmodelOnCancelMapLegendClick = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelHeaderText = null;
        boolean viewmodelViewStateDefault = false;
        int viewmodelViewStateDefaultViewVISIBLEViewGONE = 0;
        int viewmodelViewStateDefaultViewGONEViewVISIBLE = 0;
        com.velnemex.ui.feature.map.presenter.MapViewModel.ViewState viewmodelViewStateGetValue = null;

        // 0x1f covers all five input bits, 0x1 through 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewmodel.viewState
                    viewmodelViewState = viewmodel != null ? viewmodel.getViewState() : null;
                    // Observes viewState in slot 0, replacing any earlier registration, so later
                    // values arrive through onFieldChange(0, ...).
                    updateLiveDataRegistration(0, viewmodelViewState);
                    // read viewmodel.viewState.getValue()
                    viewmodelViewStateGetValue = viewmodelViewState != null ? viewmodelViewState.getValue() : null;

                    // read viewmodel.viewState.getValue() == REPORT_PROBLEM
                    viewmodelViewStateReportProblem = (viewmodelViewStateGetValue) == (com.velnemex.ui.feature.map.presenter.MapViewModel.ViewState.REPORT_PROBLEM);
                    // read viewmodel.viewState.getValue() == DEFAULT
                    viewmodelViewStateDefault = (viewmodelViewStateGetValue) == (com.velnemex.ui.feature.map.presenter.MapViewModel.ViewState.DEFAULT);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewmodelViewStateDefault) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewmodel.viewState.getValue() == DEFAULT ? View.VISIBLE : View.GONE
                    viewmodelViewStateDefaultViewVISIBLEViewGONE = (viewmodelViewStateDefault) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewmodel.viewState.getValue() == DEFAULT ? View.GONE : View.VISIBLE
                    viewmodelViewStateDefaultViewGONEViewVISIBLE = (viewmodelViewStateDefault) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewmodel.headerText
                    viewmodelHeaderText = viewmodel != null ? viewmodel.getHeaderText() : null;
                    // Registers headerText in slot 1, so text changes set bit 0x2.
                    updateLiveDataRegistration(1, viewmodelHeaderText);
                    // read viewmodel.headerText.getValue()
                    viewmodelHeaderTextGetValue = viewmodelHeaderText != null ? viewmodelHeaderText.getValue() : null;
            }
            // Mask 0x1c re-reads the legend callback when the view model or the legend flag
            // changes.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewmodel != null ? viewmodel.getOnCancelMapLegendClick() : null
                    viewmodelOnCancelMapLegendClick = ((viewmodel) != (null)) ? (viewmodel.getOnCancelMapLegendClick()) : (null);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // read viewmodel.mapStoresAdapter
                    viewmodelMapStoresAdapter = viewmodel != null ? viewmodel.getMapStoresAdapter() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Gets null text when the view model, its LiveData or its value is null.
            com.velnemex.ui.shared.view.DeprecatedHeaderViewKt.initHeaderTitle(this.mapHeaderView, viewmodelHeaderTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.velnemex.ui.feature.map.presenter.BindingKt.initMapLegend(this.mapLegend, shouldShowMapLegend, viewmodelOnCancelMapLegendClick);
        }
        // Only the initial-binding bit sets the listener, so it is attached once.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mapReportProblem.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mapReportProblem.setVisibility(viewmodelViewStateDefaultViewVISIBLEViewGONE);
            this.mapSubHeaderView.setVisibility(viewmodelViewStateDefaultViewGONEViewVISIBLE);
            // Problem mode is enabled only when the state is exactly REPORT_PROBLEM.
            this.mapView.setProblemsModeEnabled(viewmodelViewStateReportProblem);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // May receive a null adapter when no view model is set.
            com.velnemex.ui.feature.map.presenter.BindingKt.initAdapter(this.storesRecyclerView, viewmodelMapStoresAdapter);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.velnemex.ui.feature.map.presenter.MapViewModel viewmodel = mViewmodel;


        // Reads mViewmodel at click time, so a click with no view model does nothing; sourceId is
        // not checked because there is only one callback.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {



            viewmodel.onReportProblemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.viewState
        flag 1 (0x2L): viewmodel.headerText
        flag 2 (0x4L): shouldShowMapLegend
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): initial binding
        flag 5 (0x20L): viewmodel.viewState.getValue() != DEFAULT
        flag 6 (0x40L): viewmodel.viewState.getValue() == DEFAULT
        flag 7 (0x80L): viewmodel.viewState.getValue() != DEFAULT
        flag 8 (0x100L): viewmodel.viewState.getValue() == DEFAULT
    flag mapping end*/
    //end
}
