/*
 * Adapter cell binder for node-category rows. newViewHolder inflates the category layout and wraps
 * it in the inner ViewHolder, whose annotated fields Butter Knife fills. bindViewHolder then
 * copies a NodeCategoryData item's title, icon resource and optional description into those views.
 */
package com.velnemex.features.home.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.binders.AbstractCellItemsBinder;
import com.velnemex.ui.shared.base.BaseViewHolder;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.features.commons.views.VelnemexTextView;
import com.velnemex.features.home.presenters.INodeListView;

public class NodeCategoryBinder extends AbstractCellItemsBinder<NodeCategoryBinder.ViewHolder, INodeListView.NodeCategoryData> {

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.node_category_title_icon)
        ImageView mTitleIcon;
        @BindView(R.id.node_category_text_view)
        TextView mTitleTextView;
        @BindView(R.id.node_category_description_text_view)
        VelnemexTextView mDescriptionTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, IListView listView) {
        // attachToRoot is false because the list adds the row itself; the parent is passed only so
        // the row root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_node_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, INodeListView.NodeCategoryData data, int position) {
        holder.mTitleTextView.setText(data.title);
        holder.mTitleIcon.setImageResource(data.iconRes);
        // Visibility is set in both branches because holders are reused. A null or empty
        // description removes the view, so a row bound with "" shows no leftover text from an
        // earlier item.
        if (data.description != null && !data.description.isEmpty()) {
            holder.mDescriptionTextView.setVisibility(View.VISIBLE);
            holder.mDescriptionTextView.setText(data.description);
        } else {
            holder.mDescriptionTextView.setVisibility(View.GONE);
        }
    }
}
