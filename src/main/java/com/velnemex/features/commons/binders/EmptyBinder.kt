/*
 * Shows an empty-list placeholder row in a RecyclerView: the row is inflated once per holder, and
 * each bind fills its image and text from the cell item's resource ids.
 */
package com.velnemex.features.commons.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.features.commons.presenters.IListView
import kotlinx.android.extensions.LayoutContainer

class EmptyBinder : AbstractCellItemsBinder<EmptyBinder.ViewHolder, Data.Common.EmptyList>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_common_empty, parent, false)
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Common.EmptyList, position: Int) {
        // Both views are looked up by id on every bind, so the inflated layout must contain an
        // ImageView and a TextView with these ids; otherwise findViewById returns null and the
        // call on it throws.
        holder.itemView.findViewById<ImageView>(R.id.itemCommonEmptyImageView)
            .setImageResource(cellItem.imageRes)
        holder.itemView.findViewById<TextView>(R.id.itemCommonEmptyTextView)
            .setText(cellItem.descriptionRes)
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
