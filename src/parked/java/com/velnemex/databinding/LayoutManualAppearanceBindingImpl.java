/*
 * Keeps the manual appearance screen in step with its view model. Which one of the light, night
 * and auto choices is highlighted follows the view model's appearance LiveData, and the auto
 * choice and its label show only when systemAuto is true. Setting the view model, a change of that
 * LiveData, and invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock and recomputes only what they touch. The
 * constructor maps the views from the root, clears their tags and forces a first full binding.
 */
package com.velnemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.R;

public class LayoutManualAppearanceBindingImpl extends LayoutManualAppearanceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Header and illustration are found by id into slots 7 and 8 of the nine-slot array from
        // mapBindings; slots 0 to 6 hold the root, the choices and the labels cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 7);
        sViewsWithIds.put(R.id.ivIllustration, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    // directly target dirty flags
    private long mDirtyFlags = -1L;

    public LayoutManualAppearanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutManualAppearanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed value, the appearance LiveData,
        // which is registered as field 0 in executeBindings; slots 1, 5 and 3 become the auto,
        // dark and light choices.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (com.velnemex.nisxp.header.HeaderView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            );
        // Resets the view tags that served to locate the bound views.
        this.autoChoice.setTag(null);
        this.darkChoice.setTag(null);
        this.lightChoice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks a full invalidation, so the first executeBindings computes colors and visibility
        // from whatever view model is present, even none.
        invalidateAll();
    }

    /**
     * mDirtyFlags bits: 0x1 means the appearance LiveData changed, 0x2 a new view model, and 0x4 a
     * full invalidation. It starts at -1 with all bits set, so hasPendingBindings reports true
     * even before this first runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 falls within both the 0x7 and 0x6 masks, so it
                // alone forces every update.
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
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell it was not applied.
        boolean variableSet = true;
        // variable id of viewModel
        if (3 == variableId) {
            setViewModel((com.velnemex.nisxp.profile.preference.appearance.ManualAppearanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velnemex.nisxp.profile.preference.appearance.ManualAppearanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x2, which reruns both the color block and the systemAuto
            // visibility block. Observers of the viewModel property are then notified before a
            // rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the appearance LiveData registered in executeBindings;
                // returning true tells the base class that the change needs a rebind.
                return onChangeViewModelAppearance((androidx.lifecycle.LiveData<com.velnemex.core.stores.ApplicationAppearanceStore.Appearance>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppearance(androidx.lifecycle.LiveData<com.velnemex.core.stores.ApplicationAppearanceStore.Appearance> ViewModelAppearance, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Only 0x1 is set, so an appearance change recolors the choices but does not
                    // reread systemAuto.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a change that arrives while
        // the views are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lightChoiceBackgroundColor = 0;
        int lightTextColor = 0;
        int darkChoiceBackgroundColor = 0;
        int darkTextColor = 0;
        int autoChoiceBackgroundColor = 0;
        int autoTextColor = 0;
        int viewModelSystemAutoVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<com.velnemex.core.stores.ApplicationAppearanceStore.Appearance> viewModelAppearance = null;
        com.velnemex.core.stores.ApplicationAppearanceStore.Appearance viewModelAppearanceValue = null;
        boolean isLight = false;
        boolean isNight = false;
        boolean isAuto = false;
        boolean viewModelSystemAuto = false;
        com.velnemex.nisxp.profile.preference.appearance.ManualAppearanceViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appearance
                    viewModelAppearance = viewModel.getAppearance();
                }
                // Called even when viewModelAppearance is null, which replaces whatever was
                // registered at field 0 with nothing.
                updateLiveDataRegistration(0, viewModelAppearance);

                if (viewModelAppearance != null) {
                    // read viewModel.appearance.getValue()
                    viewModelAppearanceValue = viewModelAppearance.getValue();
                }
                // With no view model or a null value, all three comparisons are false and every
                // choice gets the secondary color. With Appearance.Night only isNight is true, so
                // darkChoice and its label take the highlight color while light and auto stay
                // secondary.
                isLight = viewModelAppearanceValue == com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Light;
                isNight = viewModelAppearanceValue == com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Night;
                isAuto = viewModelAppearanceValue == com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Auto;
            if ((dirtyFlags & 0x7L) != 0) {
                if(isLight) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(isNight) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(isAuto) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // the selected choice and its label get the highlight color, the others the secondary text color
            lightChoiceBackgroundColor = isLight ? getColorFromResource(lightChoice, R.color.nisxp_bohemian_rhapsody) : getColorFromResource(lightChoice, R.color.nisxp_text_secondary);
            // mboundView4 is the light label, mboundView6 the dark label and mboundView2 the auto
            // label, each colored to match its choice.
            lightTextColor = isLight ? getColorFromResource(mboundView4, R.color.nisxp_bohemian_rhapsody) : getColorFromResource(mboundView4, R.color.nisxp_text_secondary);
            darkChoiceBackgroundColor = isNight ? getColorFromResource(darkChoice, R.color.nisxp_bohemian_rhapsody) : getColorFromResource(darkChoice, R.color.nisxp_text_secondary);
            darkTextColor = isNight ? getColorFromResource(mboundView6, R.color.nisxp_bohemian_rhapsody) : getColorFromResource(mboundView6, R.color.nisxp_text_secondary);
            autoChoiceBackgroundColor = isAuto ? getColorFromResource(autoChoice, R.color.nisxp_bohemian_rhapsody) : getColorFromResource(autoChoice, R.color.nisxp_text_secondary);
            autoTextColor = isAuto ? getColorFromResource(mboundView2, R.color.nisxp_bohemian_rhapsody) : getColorFromResource(mboundView2, R.color.nisxp_text_secondary);
        }
        // This block runs only for a new view model or a full invalidation, since systemAuto is
        // read as a plain value and not observed.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.systemAuto
                    viewModelSystemAuto = viewModel.getSystemAuto();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelSystemAuto) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.systemAuto ? View.VISIBLE : View.GONE
            viewModelSystemAutoVISIBLEGONE = viewModelSystemAuto ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Each color is wrapped in a ColorDrawable and set as the choice's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.autoChoice, androidx.databinding.adapters.Converters.convertColorToDrawable(autoChoiceBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.darkChoice, androidx.databinding.adapters.Converters.convertColorToDrawable(darkChoiceBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lightChoice, androidx.databinding.adapters.Converters.convertColorToDrawable(lightChoiceBackgroundColor));
            this.mboundView2.setTextColor(autoTextColor);
            this.mboundView4.setTextColor(lightTextColor);
            this.mboundView6.setTextColor(darkTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With systemAuto false, both the auto choice and its label mboundView2 become GONE
            // and take no layout space.
            this.autoChoice.setVisibility(viewModelSystemAutoVISIBLEGONE);
            this.mboundView2.setVisibility(viewModelSystemAutoVISIBLEGONE);
        }
    }
}
