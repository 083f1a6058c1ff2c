/*
 * Renders one wallet offer row with a product image, name, rebate summary and a remove control.
 * bindViewHolder loads the image through Glide and wires a row tap to the item's offerAction and
 * the remove icon to its removeAction. It tracks a pending removal only through the row's enabled
 * state and alpha, and it resets both at the start of each bind.
 */
package com.velnemex.features.wallet.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.wallet.presenters.IWalletListView
import kotlinx.android.extensions.LayoutContainer

class WalletOfferBinder :
    AbstractCellItemsBinder<WalletOfferBinder.ViewHolder, IWalletListView.WalletOfferData>() {
    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_offer, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        cellItem: IWalletListView.WalletOfferData,
        position: Int
    ) {
        // Holders are recycled, so without this reset a row dimmed by an earlier removal tap would
        // stay disabled and at half opacity for whatever offer it shows next.
        holder.containerView.isEnabled = true
        holder.containerView.alpha = 1f
        // DiskCacheStrategy.DATA keeps the downloaded source image on disk rather than decoded or
        // transformed versions. Loading into the same ImageView lets Glide drop any earlier
        // request still running for a recycled row.
        Glide.with(holder.itemView.context)
            .load(cellItem.productImageUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(holder.productImageView)
        holder.nameTextView.text = cellItem.offerName
        holder.rebateSummaryTextView.text = cellItem.rebateSummary
        holder.containerView.setOnClickListener { cellItem.offerAction.invoke() }
        // Dim and disable the row while the removal is pending
        holder.removeImageView.setOnClickListener {
            cellItem.removeAction.invoke()
            holder.containerView.isEnabled = false
            holder.containerView.alpha = 0.5f
        }
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val productImageView: ImageView = containerView.findViewById(R.id.itemWalletProductImageView)
        val nameTextView: TextView = containerView.findViewById(R.id.itemWalletTitleTextView)
        val rebateSummaryTextView: TextView = containerView.findViewById(R.id.itemWalletSubtitleTextView)
        val removeImageView: ImageView = containerView.findViewById(R.id.itemWalletRemoveImageView)
    }
}
