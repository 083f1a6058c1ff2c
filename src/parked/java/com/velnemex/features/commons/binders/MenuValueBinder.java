/*
 * Turns menu value entries into list rows: newViewHolder inflates the item layout and wraps it in
 * a ViewHolder whose annotated fields point at its icon, label, value and description views, and
 * bindViewHolder then writes one MenuValueData into those views each time a row is shown.
 */
package com.velnemex.features.commons.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.presenters.IMenuView;
import com.velnemex.features.commons.views.MenuIconView;

/**
 * Binds MenuValueData cells: title, value, icon and an optional description shown beneath them.
 */
public class MenuValueBinder extends AbstractCellItemsBinder<MenuValueBinder.ViewHolder, IMenuView.MenuValueData> {

    /**
     * Declared as an inner class, so each holder is created through a binder instance, as
     * newViewHolder does.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_image)
        MenuIconView mIconView;

        @BindView(R.id.item_label)
        TextView mLabelTextView;

        @BindView(R.id.item_value)
        TextView mValueTextView;

        @BindView(R.id.item_description)
        TextView mDescription;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MenuValueBinder.ViewHolder newViewHolder(ViewGroup viewGroup, IListView view) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View viewHolder = inflater.inflate(R.layout.item_menu_value, viewGroup, false);
        return new  MenuValueBinder.ViewHolder(viewHolder);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, IMenuView.MenuValueData data, int layoutPosition) {
        // Each bind rewrites every view, so a reused holder shows nothing from the entry it held
        // before.
        viewHolder.mLabelTextView.setText(data.title);
        viewHolder.mValueTextView.setText(data.value);
        viewHolder.mIconView.configure(data.iconModel);
        // The description is only made visible here when present; a null description hides it.
        if (data.description != null) {
            viewHolder.mDescription.setText(data.description);
            viewHolder.mDescription.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the row keeps no space for it; this also hides a
            // description left visible by an earlier bind.
            viewHolder.mDescription.setVisibility(View.GONE);
        }
    }
}
