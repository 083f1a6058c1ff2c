/*
 * Binds a NodeViewModel to the teaser page: the teaser view gets the current TeaserData value
 * along with its html, video and image parts, and the header gets a back handler. setViewmodel,
 * changes to the observed TeaserData LiveData and invalidateAll each set a bit in mDirtyFlags
 * (0x2, 0x1 and 0x4) and request a rebind. executeBindings then clears the bits and updates only
 * the views those bits cover. There are two click paths: a fixed callback that calls
 * onDiscoverClicked, and a reused Function0Impl that forwards back clicks to the view model it
 * holds.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageTeaserContentBindingImpl extends PageTeaserContentBinding  implements com.velnemex.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are marked as id-only, so all three slots filled by mapBindings come from
        // binding tags: 0 is the root, 1 the teaser view and 2 the header.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final com.velnemex.ui.feature.node.view.TeaserView teaserView;
    // variables
    @Nullable
    private com.velnemex.databinding.PageTeaserContentBindingImpl.Function0Impl viewmodelOnBackClickFunction;
    // listeners
    private final kotlin.jvm.functions.Function0 mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PageTeaserContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageTeaserContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.velnemex.ui.feature.node.view.TopHeaderView) bindings[2]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.teaserView = (com.velnemex.ui.feature.node.view.TeaserView) bindings[1];
        this.teaserView.setTag(null);
        this.teaserHeaderView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velnemex.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7, 0x6 and 0x4 masks, so a full invalidation runs
                // every block.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTeaserData((androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.TeaserData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTeaserData(androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.TeaserData> ViewmodelTeaserData, int fieldId) {
        // Only fieldId 0 counts as a value change and sets bit 0x1.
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
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        com.velnemex.databinding.PageTeaserContentBindingImpl.Function0Impl viewmodelOnBackClickFunction = null;
        java.lang.String viewmodelTeaserDataHtmlData = null;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.node.model.TeaserData> viewmodelTeaserData = null;
        java.lang.String viewmodelTeaserDataVideoUrl = null;
        kotlin.Pair<java.lang.String, java.lang.Boolean> viewmodelTeaserDataImageInfo = null;
        com.velnemex.ui.feature.node.model.TeaserData viewmodelTeaserData1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The back handler depends only on the view model. A TeaserData change alone (0x1)
            // skips this block and leaves the header's handler as it was.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel::onBackClicked
                        viewmodelOnBackClickFunction = (((this.viewmodelOnBackClickFunction == null) ? (this.viewmodelOnBackClickFunction = new com.velnemex.databinding.PageTeaserContentBindingImpl.Function0Impl()) : this.viewmodelOnBackClickFunction).setValue(viewmodel));
                    }
            }

                if (viewmodel != null) {
                    // read viewmodel.teaserData
                    viewmodelTeaserData = viewmodel.getTeaserData();
                }


                // Registering null when there is no view model drops the previous LiveData from
                // slot 0.
                updateLiveDataRegistration(0, viewmodelTeaserData);


                if (viewmodelTeaserData != null) {
                    // read viewmodel.teaserData.getValue()
                    viewmodelTeaserData1 = viewmodelTeaserData.getValue();
                }
                // Example: the view model is set but its LiveData holds no value yet.
                // viewmodelTeaserData1 and its three parts stay null, and all four teaser setters
                // below receive null.
                if (viewmodelTeaserData1 != null) {
                    // read viewmodel.teaserData.getValue().htmlData
                    viewmodelTeaserDataHtmlData = viewmodelTeaserData1.getHtmlData();
                    // read viewmodel.teaserData.getValue().videoUrl
                    viewmodelTeaserDataVideoUrl = viewmodelTeaserData1.getVideoUrl();
                    // read viewmodel.teaserData.getValue().imageInfo
                    viewmodelTeaserDataImageInfo = viewmodelTeaserData1.getImageInfo();
                }
        }
        // Runs only on full invalidation, because the click callback never changes and the share
        // control is hidden once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.teaserView.setOnClick(mCallback1);
            this.teaserHeaderView.setShareVisible(false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The whole TeaserData goes to the bottom sheet, while its three parts are set
            // separately.
            this.teaserView.setTeaserBottomSheetData(viewmodelTeaserData1);
            this.teaserView.setTeaserHtmlData(viewmodelTeaserDataHtmlData);
            this.teaserView.setTeaserImageInfo(viewmodelTeaserDataImageInfo);
            this.teaserView.setTeaserVideoUrl(viewmodelTeaserDataVideoUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.teaserHeaderView.setOnBackClick(viewmodelOnBackClickFunction);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // Reads mViewmodel at click time, so a click with no view model does nothing. sourceId is
        // ignored because 1 is the only id created.
        com.velnemex.ui.feature.node.presenter.NodeViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.onDiscoverClicked();
        }
        return null;
    }
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.velnemex.ui.feature.node.presenter.NodeViewModel value;
        /**
         * Stores the view model and returns this, or null when the view model is null, so the
         * caller can pass the result straight to setOnBackClick.
         */
        public Function0Impl setValue(com.velnemex.ui.feature.node.presenter.NodeViewModel value) {
            this.value = value;
            return ((value == null) ? (com.velnemex.databinding.PageTeaserContentBindingImpl.Function0Impl)null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            // Calls onBackClicked on the view model stored by the last setValue.
            this.value.onBackClicked();
            return null;
        }
    }
}
