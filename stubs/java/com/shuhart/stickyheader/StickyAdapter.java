/*
 * Stand-in for the StickyHeader library (com.shuhart.stickyheader), for builds where it is not
 * served: an adapter that also says which item heads each item's section and binds the header drawn
 * by StickyHeaderItemDecorator.
 */
package com.shuhart.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyAdapter<SVH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /** Position of the header item for the item at itemPosition (a header returns its own). */
    public abstract int getHeaderPositionForItem(int itemPosition);

    public abstract void onBindHeaderViewHolder(SVH holder, int headerPosition);

    public abstract SVH onCreateHeaderViewHolder(ViewGroup parent);
}
