/*
 * Keeps a cash-back boost screen in step with a CashBackBoostViewModel by recording changed inputs
 * as bits in mDirtyFlags and redrawing only the views that depend on them. Three things set bits
 * and request a rebind: setViewmodel, invalidateAll, and a change to either of the view model's
 * two LiveData values (page detail and participation status). executeBindings then takes and
 * clears the mask, re-reads the view model and moves the LiveData observers to its current
 * objects. It then pushes values to the views in groups keyed by bit masks. Button and terms
 * clicks return through _internalCallbackOnClick by source id, while the header's back and share
 * actions use two reusable Function0 wrappers.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

/**
 * Implementing the callback Listener lets each OnClickListener created below hand its clicks back
 * to this binding together with a numeric source id.
 */
public class ActivityCashBackBoostBindingImpl extends ActivityCashBackBoostBinding implements com.velnemex.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included bound layouts, so there are no nested bindings to
     * map or check.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression get fixed slots 8 to 12 of the bindings
        // array, after the slots 0 to 7 used by the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_banner_guideline, 8);
        sViewsWithIds.put(R.id.scrollViewContainer, 9);
        sViewsWithIds.put(R.id.circularProgressBar, 10);
        sViewsWithIds.put(R.id.participationToast, 11);
        sViewsWithIds.put(R.id.cbbNoConnectionView, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private Function0Impl mViewmodelOnBackClickedFunction;
    /**
     * Both wrappers are created on the first pass that has a view model and are then re-pointed at
     * each new view model instead of being replaced.
     */
    private Function0Impl1 mViewmodelHandleShareClickFunction;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * These listener objects read mViewmodel only when clicked, so they are attached once and keep
     * working after the view model changes.
     */
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCashBackBoostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers slots 0 to 12: the root, seven bound views and the five ID-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCashBackBoostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, the cbbPage and participationStatus
        // LiveData, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.velnemex.sparrow.atoms.PrimaryButton) bindings[5]
            , (com.velnemex.ui.feature.node.view.TopHeaderView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.velnemex.ui.shared.view.EmptyView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (com.velnemex.sparrow.views.RefreshToastView) bindings[11]
            , (android.widget.ScrollView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        // The tags were only needed for mapBindings to locate these views; they are cleared once
        // each view has been captured.
        this.cbbButton.setTag(null);
        this.cbbHeader.setTag(null);
        this.cbbInformationText.setTag(null);
        this.cbbSubText.setTag(null);
        this.cbbTermsText.setTag(null);
        this.cbbTitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBannerImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.velnemex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.velnemex.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because 0x8 lies inside every group mask used by
                // executeBindings (0xd, 0xc, 0xe and 0x8), so this one bit already forces a full
                // refresh and older bits add nothing.
                mDirtyFlags = 0x8L;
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
        // Only variable id 4, the view model, is accepted; any other id leaves the binding
        // untouched and returns false so the caller knows it was not handled.
        if (4 == variableId) {
            setViewmodel((com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel Viewmodel) {
        // Bit 0x4 is part of 0xd, 0xc and 0xe, so a new view model refreshes page views, header
        // callbacks and status text, but not the click listeners.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the cbbPage LiveData and 1 the participation status, matching the slots
        // given to updateLiveDataRegistration; an unknown id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCbbPage((androidx.lifecycle.LiveData<com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostPageDetail>) object, fieldId);
            case 1 :
                return onChangeViewmodelParticipationStatus((androidx.lifecycle.LiveData<com.velnemex.sparrow.utils.StringSource>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCbbPage(androidx.lifecycle.LiveData<com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostPageDetail> ViewmodelCbbPage, int fieldId) {
        // Only field id 0 counts as a change of the LiveData value; other ids return false and
        // leave the mask alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x1 appears only in the 0xd group, so a new page detail redraws the page views
            // without rebuilding header callbacks or status text.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewmodelParticipationStatus(androidx.lifecycle.LiveData<com.velnemex.sparrow.utils.StringSource> ViewmodelParticipationStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 appears only in the 0xe group, so just the information text is redrawn.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask under the lock means a change arriving mid-pass sets fresh
        // bits and causes another rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every view in this pass tied to the same view model.
        com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostPageDetail> viewmodelCbbPage = null;
        // These defaults are what the views get when the view model, a LiveData or its value is
        // null: colour 0, null text and a hidden button.
        int viewmodelCbbPageCbbSecondaryColor = 0;
        com.velnemex.sparrow.utils.StringSource viewmodelCbbPageCbbButtonText = null;
        java.lang.String viewmodelCbbPageCbbTitle = null;
        java.lang.String viewmodelCbbPageCbbBannerImageUrl = null;
        int viewmodelCbbPageCbbPrimaryColor = 0;
        androidx.lifecycle.LiveData<com.velnemex.sparrow.utils.StringSource> viewmodelParticipationStatus = null;
        boolean viewmodelCbbPageCbbButtonTextNotNull = false;
        com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostPageDetail viewmodelCbbPageValue = null;
        int viewmodelCbbPageCbbButtonTextNotNullViewVISIBLEViewGONE = 0;
        Function0Impl viewmodelOnBackClicked = null;
        Function0Impl1 viewmodelHandleShareClick = null;
        java.lang.String viewmodelCbbPageCbbSubtitle = null;
        com.velnemex.sparrow.utils.StringSource viewmodelParticipationStatusValueJavaLangObjectNull = null;

        // 0xd combines cbbPage (0x1), viewmodel (0x4) and the full-refresh bit (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewmodel.cbbPage
            viewmodelCbbPage = null;
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getCbbPage()
                    viewmodelCbbPage = viewmodel.getCbbPage();
                }
                // Registering on every pass moves the observer to whichever LiveData the current
                // view model exposes; with no view model null is passed and the earlier
                // registration is dropped.
                updateLiveDataRegistration(0, viewmodelCbbPage);


                {
                    if (viewmodelCbbPage != null) {
                        // read viewmodel.cbbPage.getValue()
                        viewmodelCbbPageValue = viewmodelCbbPage.getValue();
                    }

                    // With no page value all six fields keep their defaults; for example, the
                    // button text stays null, which later hides the button.
                    if (viewmodelCbbPageValue != null) {
                        // read viewModel.cbbPage.value.cbbSecondaryColor
                        viewmodelCbbPageCbbSecondaryColor = viewmodelCbbPageValue.getCbbSecondaryColor();
                        // read viewModel.cbbPage.value.cbbSubtitle
                        viewmodelCbbPageCbbSubtitle = viewmodelCbbPageValue.getCbbSubtitle();
                        // read viewModel.cbbPage.value.cbbButtonText
                        viewmodelCbbPageCbbButtonText = viewmodelCbbPageValue.getCbbButtonText();
                        // read viewModel.cbbPage.value.cbbTitle
                        viewmodelCbbPageCbbTitle = viewmodelCbbPageValue.getCbbTitle();
                        // read viewModel.cbbPage.value.cbbBannerImageUrl
                        viewmodelCbbPageCbbBannerImageUrl = viewmodelCbbPageValue.getCbbBannerImageUrl();
                        // read viewModel.cbbPage.value.cbbPrimaryColor
                        viewmodelCbbPageCbbPrimaryColor = viewmodelCbbPageValue.getCbbPrimaryColor();
                    }
                }
                // read viewModel.cbbPage.value.cbbButtonText != null
                viewmodelCbbPageCbbButtonTextNotNull = (viewmodelCbbPageCbbButtonText) != (null);
                // Records the chosen branch in the local copy only, 0x20 when text is present and
                // 0x10 when absent; mDirtyFlags itself is not changed.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewmodelCbbPageCbbButtonTextNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read viewModel.cbbPage.value.cbbButtonText != null ? View.VISIBLE : View.GONE
                    viewmodelCbbPageCbbButtonTextNotNullViewVISIBLEViewGONE = ((viewmodelCbbPageCbbButtonTextNotNull) ? (View.VISIBLE) : (View.GONE));
            }

            // 0xc holds only the view-model and full-refresh bits, so header callbacks are rebuilt
            // when the view model is replaced, not when its LiveData values change.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null view model both handlers stay null and the header gets no back
                    // or share action; otherwise setValue re-points the cached wrapper and returns
                    // it.
                    if (viewmodel != null) {
                        // read viewmodel::onBackClicked
                        viewmodelOnBackClicked = (((mViewmodelOnBackClickedFunction == null) ? (mViewmodelOnBackClickedFunction = new Function0Impl()) : mViewmodelOnBackClickedFunction).setValue(viewmodel));
                        // read viewmodel::handleShareClick
                        viewmodelHandleShareClick = (((mViewmodelHandleShareClickFunction == null) ? (mViewmodelHandleShareClickFunction = new Function0Impl1()) : mViewmodelHandleShareClickFunction).setValue(viewmodel));
                    }

            }
        }
        // 0xe combines participationStatus (0x2), viewmodel (0x4) and the full-refresh bit (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewmodel.participationStatus
            viewmodelParticipationStatus = null;
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getParticipationStatus()
                    viewmodelParticipationStatus = viewmodel.getParticipationStatus();
                }
                // Slot 1 is the id that onFieldChange maps back to the participation status
                // handler.
                updateLiveDataRegistration(1, viewmodelParticipationStatus);


                {
                    if (viewmodelParticipationStatus != null) {
                        // read viewmodel.participationStatus.getValue()
                        viewmodelParticipationStatusValueJavaLangObjectNull = viewmodelParticipationStatus.getValue();
                    }
                }
            }
        }
        // Only the full-refresh bit from invalidateAll reaches this group; the listener objects
        // never change, so they need attaching only then.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cbbButton.setOnClickListener(mCallback3);
            this.cbbTermsText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Text present gives VISIBLE; null text or no page value gives GONE.
            this.cbbButton.setVisibility(viewmodelCbbPageCbbButtonTextNotNullViewVISIBLEViewGONE);
            // The secondary colour is shared by the button and the terms text, while the primary
            // colour goes to the root background.
            com.velnemex.ui.feature.cashbackBoost.presenter.CBbBindingKt.buttonColorInt(this.cbbButton, viewmodelCbbPageCbbSecondaryColor);
            com.velnemex.ui.feature.cashbackBoost.presenter.CBbBindingKt.stringSource(this.cbbButton, viewmodelCbbPageCbbButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbbSubText, viewmodelCbbPageCbbSubtitle);
            com.velnemex.ui.feature.cashbackBoost.presenter.CBbBindingKt.textColorInt(this.cbbTermsText, viewmodelCbbPageCbbSecondaryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbbTitleText, viewmodelCbbPageCbbTitle);
            com.velnemex.ui.feature.cashbackBoost.presenter.CBbBindingKt.backgroundColorInt(this.mboundView0, viewmodelCbbPageCbbPrimaryColor);
            com.velnemex.ui.feature.node.presenter.NodeBindingKt.imageUrl(this.topBannerImage, viewmodelCbbPageCbbBannerImageUrl);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cbbHeader.setOnBackClick(viewmodelOnBackClicked);
            this.cbbHeader.setOnShareClick(viewmodelHandleShareClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.velnemex.ui.feature.cashbackBoost.presenter.CBbBindingKt.stringSourceText(this.cbbInformationText, viewmodelParticipationStatusValueJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // viewmodel
        com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // The view model is read at click time, so clicks follow the current one; with no view
        // model either click does nothing.
        switch(sourceId) {
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onTermAndConditionClick();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onMainButtonClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        /**
         * Target of the back action; setValue returns this wrapper only for a non-null target, so
         * executeBindings never hands the header a wrapper whose target is null.
         */
        private com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel value;
        public Function0Impl setValue(com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onBackClicked();
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl, but invoking it forwards to the view model's share handling.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel value;
        public Function0Impl1 setValue(com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.handleShareClick();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.cbbPage
        flag 1 (0x2L): viewmodel.participationStatus
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.cbbPage.value.cbbButtonText != null ? View.VISIBLE : View.GONE (false branch)
        flag 5 (0x20L): viewModel.cbbPage.value.cbbButtonText != null ? View.VISIBLE : View.GONE (true branch)
    flag mapping end*/
}
