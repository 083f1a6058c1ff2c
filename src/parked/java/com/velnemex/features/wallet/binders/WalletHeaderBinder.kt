package com.velnemex.features.wallet.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.wallet.presenters.IWalletListView
import kotlinx.android.extensions.LayoutContainer

/**
 * Binds a wallet category header with a title, an icon and a description.
 */
class WalletHeaderBinder :
    AbstractCellItemsBinder<WalletHeaderBinder.ViewHolder, IWalletListView.WalletCategoryHeaderData>() {
    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {

        // Inflated without attaching, because RecyclerView attaches item views itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_node_category, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        cellItem: IWalletListView.WalletCategoryHeaderData,
        position: Int
    ) {
        holder.titleTextView.text = cellItem.title
        val nodeIcon = cellItem.iconRes
        // iconRes is used as a drawable resource id. All three views are set on every bind so a
        // recycled holder never keeps another category's values.
        holder.titleIcon.setImageResource(nodeIcon)
        holder.descriptionTextView.text = cellItem.description
    }

    inner class ViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {
        val titleTextView: TextView = containerView.findViewById(R.id.sectionDividerTextView)
        val titleIcon: ImageView = containerView.findViewById(R.id.sectionDividerIcon)
        val descriptionTextView: VelnemexTextView =
            containerView.findViewById(R.id.node_category_description_text_view)
    }
}
