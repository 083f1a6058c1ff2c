/*
 * Base for per-cell-type binders: a subclass inflates a ViewHolder of type T and fills it from a
 * payload of type C. It also keeps the adapter's selected position, which subclasses can read
 * while binding.
 */
package com.velnemex.features.commons.binders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnemex.features.commons.presenters.IListView;

public abstract class AbstractCellItemsBinder<T extends RecyclerView.ViewHolder, C> {

    protected int selectedItem;

    public abstract T newViewHolder(ViewGroup parent, IListView listDelegate);

    public abstract void bindViewHolder(T holder, C cell, int position);

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }
}
