/*
 * Binds footer rows of the node list. newViewHolder inflates the footer layout into a
 * SectionFooterViewHolder. bindViewHolder writes a FooterData item's description and, when a
 * button label is present, shows the button and sends its clicks to the INodeListView given at
 * construction.
 */
package com.velnemex.features.home.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.R;
import com.velnemex.VelnemexApplication;
import com.velnemex.features.commons.binders.AbstractCellItemsBinder;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.home.presenters.INodeListView;

public class SectionFootersBinder extends AbstractCellItemsBinder<SectionFooterViewHolder, INodeListView.FooterData> {

    private final Context mContext = VelnemexApplication.Companion.getAppContext();
    private INodeListView mNodesListView;

    /**
     * Callers outside the class must use the public constructor and pass the list view that
     * receives footer clicks.
     */
    private SectionFootersBinder() {
    }

    public SectionFootersBinder(INodeListView nodesListView) {
        super();
        mNodesListView = nodesListView;
    }

    @Override
    public SectionFooterViewHolder newViewHolder(ViewGroup parent, IListView listView) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_footer, parent, false);
        return new SectionFooterViewHolder(view);
    }

    @Override
    public void bindViewHolder(SectionFooterViewHolder holder, INodeListView.FooterData data, int position) {
        holder.getDescription().setText(data.description);
        // A null label hides the button. A holder recycled this way keeps its earlier listener,
        // but a GONE view gets no clicks. The description is set in every case, null included.
        if (data.buttonLabel != null) {
            holder.getButtonText().setVisibility(View.VISIBLE);
            holder.getButtonText().setText(data.buttonLabel);
            holder.getButtonText().setOnClickListener((view) -> mNodesListView.onFooterClicked());
        } else {
            holder.getButtonText().setVisibility(View.GONE);
        }
    }
}
