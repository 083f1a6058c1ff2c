/*
 * Implements the corner-tile binding. Each setter stores a variable, sets its dirty bit and
 * requests a rebind, and executeBindings later applies all pending changes to the tile in one
 * pass. Dirty bits are read and cleared together under the same lock the setters take, so a bit
 * set between the read and the reset waits for the next pass. Clicks on the tile arrive through a
 * generated OnClickListener that calls _internalCallbackOnClick, which forwards the current tile
 * model to the view model.
 */
package com.velnemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnemex.generated.callback.OnClickListener;
import com.velnemex.sparrow.actions.tile.vertical.CornerVerticalTile;
import com.velnemex.ui.feature.node.model.CornerOfferTile;
import com.velnemex.ui.feature.node.presenter.NodeBindingKt;
import com.velnemex.ui.feature.node.presenter.NodeViewModel;

public class ItemCornerTileBindingImpl extends ItemCornerTileBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once in the constructor with source id 1 and reused. executeBindings attaches it
     * only when flag 0x8 is set.
     */
    private final View.OnClickListener mCallback1;

    public ItemCornerTileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's bound views into an array of size 1, and slot 0 is
        // passed on as the CornerVerticalTile.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCornerTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CornerVerticalTile) bindings[0]);
        // Clears the tag the layout gave this view for binding lookup, once the view has been
        // mapped.
        this.offerTile.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only flag 0x8. Both the 0x8 and 0xb masks include it, so the next pass attaches
            // the click listener and also runs initCornerTile.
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
    // Matches the numeric variable ids 1, 2 and 4 to their setters. Any other id sets nothing and
    // returns false.
    if (1 == variableId) {
        setCornerOfferTile((CornerOfferTile) variable);
    }
    else if (2 == variableId) {
        setFullScreen((Boolean) variable);
    }
    else if (4 == variableId) {
        setViewmodel((NodeViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

public void setCornerOfferTile(@Nullable CornerOfferTile CornerOfferTile) {
    this.mCornerOfferTile = CornerOfferTile;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
}
public void setFullScreen(@Nullable Boolean FullScreen) {
    this.mFullScreen = FullScreen;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
}
public void setViewmodel(@Nullable NodeViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so a field change never
    // triggers a rebind.
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes a snapshot of the flags and resets them under the lock. Values set after this
        // point raise new bits and cause another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CornerOfferTile cornerOfferTile = mCornerOfferTile;
    Boolean fullScreen = mFullScreen;
    NodeViewModel viewmodel = mViewmodel;
    boolean androidDataBindingsSafeUnboxFullScreen = false;

    // The 0xb mask covers cornerOfferTile (0x1), fullScreen (0x2) and 0x8, but not viewmodel
    // (0x4). For example, after only setViewmodel the flags are 0x4, and 0x4 & 0xb is 0, so the
    // tile is not re-initialized; the view model is read only on click.
    if ((dirtyFlags & 0xbL) != 0) {
        // safeUnbox turns a null Boolean into false, so a null fullScreen is applied as false.
        androidDataBindingsSafeUnboxFullScreen = ViewDataBinding.safeUnbox(fullScreen);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.offerTile.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        NodeBindingKt.initCornerTile(this.offerTile, androidDataBindingsSafeUnboxFullScreen, cornerOfferTile);
    }
}

@Override
public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewmodel
    NodeViewModel viewmodel = mViewmodel;
    // cornerOfferTile
    CornerOfferTile cornerOfferTile = mCornerOfferTile;
    // viewmodel != null
    boolean viewmodelJavaLangObjectNull = false;

    // A click with no view model set is dropped. The tile model is passed on as it is, even when
    // it is null.
    viewmodelJavaLangObjectNull = (viewmodel) != (null);
    if (viewmodelJavaLangObjectNull) {
        viewmodel.onItemCornerTileClick(cornerOfferTile);
    }
}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cornerOfferTile
        flag 1 (0x2L): fullScreen
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
