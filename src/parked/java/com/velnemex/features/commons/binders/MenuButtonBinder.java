/*
 * Binds a menu button row from a MenuButtonData payload: title, icon model, click action and
 * enabled state. newViewHolder inflates item_menu_button without attaching it to the parent.
 * bindViewHolder resets every bound property on each call, so a recycled row never keeps the
 * previous button's state.
 */
package com.velnemex.features.commons.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.presenters.IMenuView;
import com.velnemex.features.commons.views.MenuIconView;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuButtonBinder extends AbstractCellItemsBinder<MenuButtonBinder.ViewHolder, IMenuView.MenuButtonData> {

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, IListView listDelegate) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_button, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, IMenuView.MenuButtonData button, int position) {
        holder.mButton.setText(button.title);
        // The lambda captures the payload bound here, so a recycled row runs the current button's
        // action; the payload's onClickListener is read only when a click happens.
        holder.mLayout.setOnClickListener(v -> button.onClickListener.onClick(v));
        // Disabled rows ignore clicks and are drawn at half opacity; both branches set enabled and
        // alpha, so a recycled row is always reset.
        if (button.isDisabled) {
            holder.mLayout.setEnabled(false);
            holder.mLayout.setAlpha(0.5f);
        } else {
            holder.mLayout.setEnabled(true);
            holder.mLayout.setAlpha(1.0f);
        }
        holder.mIconView.configure(button.iconModel);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_menu_button_layout)
        View mLayout;
        @BindView(R.id.item_image)
        MenuIconView mIconView;
        @BindView(R.id.item_label)
        VelnemexTextView mButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
