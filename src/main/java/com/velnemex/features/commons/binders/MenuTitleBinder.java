/*
 * Renders a section heading row: newViewHolder inflates item_menu_title without attaching it to
 * the parent, and bindViewHolder sets the title text taken from the SectionData payload. Neither
 * the list delegate nor the selected position affects the row.
 */
package com.velnemex.features.commons.binders;

import com.velnemex.ui.shared.model.SectionData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuTitleBinder extends AbstractCellItemsBinder<MenuTitleBinder.ViewHolder, SectionData> {

    @Override
    public MenuTitleBinder.ViewHolder newViewHolder(ViewGroup parent, IListView listDelegate) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_title, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(MenuTitleBinder.ViewHolder holder, SectionData title, int position) {
        // The payload must not be null, since its getTitle() value is passed straight to the text
        // view.
        holder.mTitle.setText(title.getTitle());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_menu_title_text_view)
        VelnemexTextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
