/*
 * Feeds a RecyclerView from one list of (CellType, payload) pairs, and hands each row to the
 * binder registered for its CellType. getItemViewType reports the pair's CellType value.
 * onCreateViewHolder turns that number back into a CellType to pick the binder that inflates the
 * row, and onBindViewHolder passes the payload and the current selection to that binder. The list
 * passed in is kept and edited in place by the update, add and remove methods, and each sends the
 * matching change notice.
 */
package com.velnemex.features.commons.adapters;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnemex.core.models.entities.offers.nodes.CellType;
import com.velnemex.features.commons.binders.AbstractCellItemsBinder;
import com.velnemex.features.commons.presenters.IListView;

import java.util.List;
import java.util.Map;

public class MultiTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Map<CellType, AbstractCellItemsBinder> mBinders;
    private final List<Pair<CellType, Object>> mCellItems;
    private final IListView mListDelegate;
    /**
     * Position of the selected row, where -1 means none; it is handed to the binder before every
     * bind.
     */
    private int mSelectedItem = -1;

    public MultiTypeRecyclerViewAdapter(Map<CellType, AbstractCellItemsBinder> binders, List<Pair<CellType, Object>> cellItems, IListView listDelegate) {
        super();
        mBinders = binders;
        mCellItems = cellItems;
        mListDelegate = listDelegate;
    }

    public List<Pair<CellType, Object>> getCellItems() {
        return mCellItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used as an index into CellType.values(), so the right binder is found
        // only when getValue() from getItemViewType matches the constant's declaration position.
        CellType cellType = CellType.values()[viewType];
        AbstractCellItemsBinder cellItemsBinder = mBinders.get(cellType);
        return cellItemsBinder.newViewHolder(parent, mListDelegate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<CellType, Object> item = mCellItems.get(position);
        Object cellItem = item.second;
        AbstractCellItemsBinder binder = mBinders.get(item.first);
        // One binder serves every row of its type, so the selection is set again right before each
        // bind.
        binder.setSelectedItem(mSelectedItem);
        binder.bindViewHolder(holder, cellItem, position);
    }

    @Override
    public int getItemCount() {
        return mCellItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Pair<CellType, Object> item = mCellItems.get(position);
        return item.first.getValue();
    }

    public void setSelectedItem(int selectedItem) {
        int previousItem = mSelectedItem;
        mSelectedItem = selectedItem;
        // The row that lost the selection is redrawn only when one existed and it differs; e.g.
        // moving from 2 to 5 refreshes row 2, then row 5.
        if (previousItem >= 0 && previousItem != selectedItem) {
            notifyItemChanged(previousItem);
        }
        notifyItemChanged(mSelectedItem);
    }

    public void updateItem(int position, Pair<CellType, Object> item) {
        if(position < mCellItems.size()) {
            mCellItems.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void updateItems(List<Pair<CellType, Object>> cellItems) {
        mCellItems.clear();
        mCellItems.addAll(cellItems);
        notifyDataSetChanged();
    }

    public void addItem(Pair<CellType, Object> item) {
        mCellItems.add(item);
        notifyItemInserted(mCellItems.size() - 1);
    }

    public void addItems(List<Pair<CellType, Object>> cellItems) {
        int lastCell = mCellItems.size();
        mCellItems.addAll(cellItems);
        notifyItemRangeInserted(lastCell, cellItems.size());
    }

    public void removeItem(int position) {
        mCellItems.remove(position);
        notifyItemRemoved(position);
    }

}
