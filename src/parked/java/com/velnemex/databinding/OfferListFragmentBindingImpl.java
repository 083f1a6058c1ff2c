/*
 * The concrete binding for the offer list layout. It observes three LiveData values of the view
 * model (tabs, carousel and selection) and pushes them into the tab, carousel and selection views
 * through `BindingKt` helpers. Changes are tracked as bits in `mDirtyFlags`: a LiveData emission,
 * a new view model or `invalidateAll` each set a bit, and `requestRebind` schedules a pass.
 * `executeBindings` takes and clears the mask under a lock, then re-reads and applies only the
 * values whose masks match. Each pass also re-registers the LiveData it read, so replacing the
 * view model moves the observers to the new model's LiveData.
 */
package com.velnemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;

public class OfferListFragmentBindingImpl extends OfferListFragmentBinding {

    /**
     * The layout binds no included layouts through this class, so null is handed to `mapBindings`.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that `mapBindings` fills. Slots 0 to 3 (the
     * root refresh layout and the three views with bindings) are not listed here; they are located
     * through view tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offerListHeaderView, 4);
        sViewsWithIds.put(R.id.offerListAppBar, 5);
        sViewsWithIds.put(R.id.offerListRecyclerView, 6);
        sViewsWithIds.put(R.id.refreshToast, 7);
        sViewsWithIds.put(R.id.matchNewOffersButton, 8);
        sViewsWithIds.put(R.id.offerListEmptyView, 9);
    }

    /**
     * 10 is the length of the bindings array, covering slots 0 through 9. Slot 9, the empty view,
     * is the highest slot used.
     */
    public OfferListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OfferListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: tabs at 0, carousel at 1 and selection at 2.
        // These are the same ids used by `onFieldChange` and `updateLiveDataRegistration`.
        super(bindingComponent, root, 3
            , (com.velnemex.sparrow.actions.CarouselView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.velnemex.features.commons.views.EmptyView) bindings[9]
            , (com.velnemex.sparrow.actions.HeaderView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.velnemex.sparrow.views.RefreshToastView) bindings[7]
            , (com.velnemex.nisxp.home.ui.SelectionView) bindings[2]
            , (com.velnemex.sparrow.views.SparrowTabView) bindings[3]
            );
        // Removes the tags that `mapBindings` used to find these four views, so the tags do not
        // stay on them.
        this.carouselView.setTag(null);
        this.offerSwipeRefreshLayout.setTag(null);
        this.selectionView.setTag(null);
        this.sparrowTabViewWithHeader.setTag(null);
        // Stores this binding on the root view, so that binding the same root again can retrieve
        // it.
        setRootTag(root);
        // Sets the all-data flag, so the first `executeBindings` applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough because every mask tested in `executeBindings`
                // (0x1f, 0x18, 0x19, 0x1a, 0x1c) contains bit 0x10, so every read and every apply
                // runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the generated id of the `viewmodel` variable. Any other id is reported as unhandled
        // by returning false.
        if (4 == variableId) {
            setViewmodel((com.velnemex.nisxp.home.OfferListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which every per-view mask contains, so a new model re-reads all three LiveData
     * and the adapter. `notifyPropertyChanged(4)` reports the change of the `viewmodel` property.
     */
    public void setViewmodel(@Nullable com.velnemex.nisxp.home.OfferListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        // Schedules `executeBindings`, which applies the dirty bits set above.
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under `localFieldId` emits; those ids come from the
     * `updateLiveDataRegistration` calls in `executeBindings`. Returning true asks for a rebind.
     * An unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTabs((androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Tabs>) object, fieldId);
            case 1 :
                return onChangeViewmodelCarousel((androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Carousel>) object, fieldId);
            case 2 :
                return onChangeViewmodelSelection((androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Selection>) object, fieldId);
        }
        return false;
    }
    /**
     * Only `fieldId` 0, a change of the whole value, sets the tabs bit 0x1. Other field ids are
     * ignored.
     */
    private boolean onChangeViewmodelTabs(androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Tabs> ViewmodelTabs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for tabs, setting the carousel bit 0x2.
     */
    private boolean onChangeViewmodelCarousel(androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Carousel> ViewmodelCarousel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for tabs, setting the selection bit 0x4.
     */
    private boolean onChangeViewmodelSelection(androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Selection> ViewmodelSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Tabs> viewmodelTabsGetValue = null;
        androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Carousel> viewmodelCarouselGetValue = null;
        com.velnemex.nisxp.home.OfferListViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.velnemex.nisxp.home.data.Selection> viewmodelSelectionGetValue = null;
        com.velnemex.nisxp.home.adapters.NewSelectionAdapter viewmodelSelectionAdapter = null;
        com.velnemex.nisxp.home.data.Tabs viewmodelTabs = null;
        com.velnemex.features.home.listeners.OnCarouselEventListener factoryOnCarouselEventListener = null;
        com.velnemex.nisxp.home.data.Carousel viewmodelCarousel = null;
        com.velnemex.sparrow.views.SparrowTabView.OnTabSelectedListenerAdapter viewmodelOnTabSelectedListenerAdapter = null;
        com.velnemex.nisxp.home.data.Selection viewmodelSelection = null;

        // 0x1f covers every flag. When no bit is set, all the locals stay null and no branch below
        // runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The adapter depends only on a new model (0x8) or full invalidation (0x10). LiveData
            // emissions never re-read it.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.selectionAdapter
                        viewmodelSelectionAdapter = viewmodel.getSelectionAdapter();
                    }
            }
            // Example: the tabs LiveData emits and sets 0x1. Then 0x1 & 0x19 is nonzero, so the
            // tabs are re-read, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so the carousel and the
            // selection are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.tabs
                        viewmodelTabsGetValue = viewmodel.getTabs();
                        // read viewmodel.onTabSelectedListenerAdapter
                        viewmodelOnTabSelectedListenerAdapter = viewmodel.getOnTabSelectedListenerAdapter();
                    }


                    // Runs even when the model is null. A null LiveData removes the observer from
                    // the old one and a new LiveData replaces it, so slot 0 always tracks the
                    // current model.
                    updateLiveDataRegistration(0, viewmodelTabsGetValue);


                    // The value can be null, for example when the LiveData has no value yet. Null
                    // is then passed on to the tab view helper.
                    if (viewmodelTabsGetValue != null) {
                        // read viewmodel.tabs.getValue()
                        viewmodelTabs = viewmodelTabsGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.carousel
                        viewmodelCarouselGetValue = viewmodel.getCarousel();
                        // read viewmodel.onCarouselEventListener
                        factoryOnCarouselEventListener = viewmodel.getOnCarouselEventListener();
                    }


                    // Slot 1 follows the carousel LiveData, with the same replace-or-drop rule as
                    // slot 0.
                    updateLiveDataRegistration(1, viewmodelCarouselGetValue);


                    if (viewmodelCarouselGetValue != null) {
                        // read viewmodel.carousel.getValue()
                        viewmodelCarousel = viewmodelCarouselGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.selection
                        viewmodelSelectionGetValue = viewmodel.getSelection();
                    }


                    // Slot 2 follows the selection LiveData, with the same rule.
                    updateLiveDataRegistration(2, viewmodelSelectionGetValue);


                    if (viewmodelSelectionGetValue != null) {
                        // read viewmodel.selection.getValue()
                        viewmodelSelection = viewmodelSelectionGetValue.getValue();
                    }
            }
        }
        // The apply phase tests the same masks as the read phase, so each view receives only
        // values that this pass actually read.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.velnemex.nisxp.home.utils.BindingKt.init(this.carouselView, viewmodelCarousel, factoryOnCarouselEventListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Selection data is applied on 0x1c, while the adapter below uses 0x18. A selection
            // emission therefore updates the data without resetting the adapter.
            com.velnemex.nisxp.home.utils.BindingKt.init(this.selectionView, viewmodelSelection);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.velnemex.nisxp.home.utils.BindingKt.selectionAdapter(this.selectionView, viewmodelSelectionAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Tabs and their listener are applied together whenever the tabs bit, the model bit or
            // the all bit is set.
            com.velnemex.nisxp.home.utils.BindingKt.init(this.sparrowTabViewWithHeader, viewmodelTabs, viewmodelOnTabSelectedListenerAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.tabs
        flag 1 (0x2L): viewmodel.carousel
        flag 2 (0x4L): viewmodel.selection
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
