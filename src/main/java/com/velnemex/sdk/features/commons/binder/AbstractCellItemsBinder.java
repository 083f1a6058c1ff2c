/*
 * Base class for per-cell-type binders: a subclass creates its holder and fills it with data of
 * type C, and the adapter sets selectedItem before each bind.
 */
package com.velnemex.sdk.features.commons.binder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCellItemsBinder<T extends RecyclerView.ViewHolder, C>
{
    protected int selectedItem;

    public abstract T newViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, C data, int position);

    public int getSelectedItem()
    {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem)
    {
        this.selectedItem = selectedItem;
    }
}
