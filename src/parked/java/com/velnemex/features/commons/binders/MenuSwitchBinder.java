/*
 * Binds a switch menu row from a MenuSwitchData payload: label, icon, switch state, change
 * listener and an optional description. newViewHolder inflates item_menu_switch without attaching
 * it to the parent. bindViewHolder overwrites every view, so a recycled row shows nothing of its
 * earlier item.
 */
package com.velnemex.features.commons.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.presenters.IMenuView;
import com.velnemex.features.commons.views.MenuIconView;

public class MenuSwitchBinder extends AbstractCellItemsBinder<MenuSwitchBinder.ViewHolder, IMenuView.MenuSwitchData> {

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, IListView listDelegate) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_switch, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, IMenuView.MenuSwitchData cellItemMenuSwitch, int position) {
        holder.mLabelTextView.setText(cellItemMenuSwitch.title);
        // The listener is removed before setChecked, so restoring the stored value on a recycled
        // row is not reported as a change to either the old or the new payload's listener.
        holder.mSwitch.setOnCheckedChangeListener(null);
        holder.mSwitch.setChecked(cellItemMenuSwitch.switchValue);
        holder.mSwitch.setOnCheckedChangeListener(cellItemMenuSwitch.onCheckedChangeListener);
        holder.mIconView.configure(cellItemMenuSwitch.iconModel);
        if (cellItemMenuSwitch.description != null) {
            holder.mDescription.setText(cellItemMenuSwitch.description);
            holder.mDescription.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so no old description stays in the recycled
            // view.
            holder.mDescription.setText(null);
            holder.mDescription.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_image)
        MenuIconView mIconView;

        @BindView(R.id.item_label)
        TextView mLabelTextView;

        @BindView(R.id.item_switch)
        Switch mSwitch;

        @BindView(R.id.item_description)
        TextView mDescription;

        public ViewHolder(View containerView) {
            super(containerView);
        }

    }
}
