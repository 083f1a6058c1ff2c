/*
 * Implements the theme selection binding for a layout that has no binding variables. A static
 * table gives each view that has an id a slot in the array built by mapBindings, and the
 * constructor casts those slots into the parent's fields. The dirty-flag methods drive a rebind
 * that has nothing to set, so executeBindings only resets the flags.
 */
package com.velnemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnemex.R;

public class ActivityAppearanceThemeSelectionBindingImpl extends ActivityAppearanceThemeSelectionBinding  {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes;
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array. Slot 0 is kept for the root layout, so the eight
        // ids use slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.ivIllustration, 2);
        sViewsWithIds.put(R.id.autoChoice, 3);
        sViewsWithIds.put(R.id.autoChoiceTitle, 4);
        sViewsWithIds.put(R.id.lightChoice, 5);
        sViewsWithIds.put(R.id.lightChoiceTitle, 6);
        sViewsWithIds.put(R.id.darkChoice, 7);
        sViewsWithIds.put(R.id.darkChoiceTitle, 8);
    }
    // views
    private final @NonNull androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppearanceThemeSelectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at index 0 plus the eight views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAppearanceThemeSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The array is read in
        // the order 3, 4, 7, 8, 1, 2, 5, 6 to match the parent constructor's parameter order, not
        // the slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.velnemex.ui.shared.view.DeprecatedHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; it marks the binding dirty until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
