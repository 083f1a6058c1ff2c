/*
 * Shows a plain footer string in a row inflated from item_footer. newViewHolder inflates the
 * layout without attaching it to the parent, because the RecyclerView adds the row itself.
 * bindViewHolder copies the string into the holder's text view, and neither the list delegate nor
 * the selection is used.
 */
package com.velnemex.features.commons.binders;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.views.VelnemexTextView;

public class FooterBinder extends AbstractCellItemsBinder<FooterBinder.ViewHolder, String> {

    @Override
    public FooterBinder.ViewHolder newViewHolder(ViewGroup parent, IListView listDelegate){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(FooterBinder.ViewHolder holder, String footerText, int position) {
        holder.mFooterTextView.setText(footerText);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.footer_text_view)
        VelnemexTextView mFooterTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
