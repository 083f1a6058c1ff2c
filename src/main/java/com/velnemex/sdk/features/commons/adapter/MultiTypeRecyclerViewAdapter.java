/*
 * Drives a RecyclerView from a list of (CellType, data) pairs and hands view creation and binding
 * to a binder looked up by each pair's CellType. getItemViewType turns a pair's type into its
 * ordinal, and onCreateViewHolder turns that number back into the enum, so both rely on the same
 * CellType order. The list and the binder map are held by reference, and the mutation methods
 * change that list in place before posting the matching notify call. One selected position is kept
 * and pushed into the binder before every bind.
 */
package com.velnemex.sdk.features.commons.adapter;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnemex.sdk.features.commons.CellType;
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder;

import java.util.List;
import java.util.Map;

public class MultiTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * -1 means no item is selected, and setSelectedItem then skips refreshing an old row.
     */
    protected int mSelectedItem = -1;
    Map<CellType, AbstractCellItemsBinder> mBinders;
    List<Pair<CellType, Object>> mCellItems;

    public MultiTypeRecyclerViewAdapter(Map<CellType, AbstractCellItemsBinder> binders, List<Pair<CellType, Object>> cellItems)
    {
        mBinders = binders;
        mCellItems = cellItems;
    }

    public List<Pair<CellType, Object>> getCellItems()
    {
        return mCellItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        CellType type = CellType.values()[viewType];
        // A CellType with no entry in the binder map makes get return null, and this call then
        // throws.
        return mBinders.get(type).newViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        Pair<CellType, Object> pair = mCellItems.get(position);
        Object data = pair.second;
        AbstractCellItemsBinder binder = mBinders.get(pair.first);
        // One binder serves every row of its type, so the selection is set again right before each
        // bind.
        binder.setSelectedItem(mSelectedItem);
        binder.bindViewHolder(holder, data, position);
    }

    @Override
    public int getItemCount()
    {
        return mCellItems.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return mCellItems.get(position).first.getValue();
    }

    public void setSelectedItem(int selectedItem)
    {
        int previousItem = mSelectedItem;
        mSelectedItem = selectedItem;
        // Example: moving the selection from 2 to 5 refreshes rows 2 and 5, while selecting 5
        // again refreshes only row 5.
        if(previousItem != -1 && previousItem != selectedItem)
        {
            notifyItemChanged(previousItem);
        }
        notifyItemChanged(selectedItem);
    }

    public void updateItem(int pos, Pair<CellType, Object> item)
    {
        // Positions at or past the end are ignored, and negative positions are not checked here.
        if(pos < mCellItems.size())
        {
            mCellItems.set(pos, item);
            notifyItemChanged(pos);
        }
    }

    public void updateItems(List<Pair<CellType, Object>> items)
    {
        mCellItems.clear();
        mCellItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(Pair<CellType, Object> item)
    {
        mCellItems.add(item);
        notifyItemInserted(mCellItems.size() - 1);
    }

    public boolean addItemAt(int pos, Pair<CellType, Object> item)
    {
        // A pos equal to the size appends, while a larger pos leaves the list unchanged and
        // returns false.
        if(pos <= mCellItems.size())
        {
            mCellItems.add(pos, item);
            notifyItemInserted(pos);
            return true;
        }

        return false;
    }

    public void addItems(List<Pair<CellType, Object>> items)
    {
        // The size is read before addAll so that the inserted range starts at the old end; with 3
        // items plus 2 new ones, the range starts at 3 and has length 2.
        int initialSize = mCellItems.size();
        mCellItems.addAll(items);
        notifyItemRangeInserted(initialSize, items.size());
    }

    public void removeItem(int pos)
    {
        mCellItems.remove(pos);
        notifyItemRemoved(pos);
    }
}
