/*
 * Shows a remote self-promotion image as a full-width tile and forwards taps to the view model's
 * deeplink handling. from builds the ImageView in code, and bind loads the image with Glide and
 * sets the click listener.
 */
package com.velnemex.features.home.viewHolders

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.SelfPromoTile

class SelfPromoViewHolder(
    private val view: ImageView,
    private val offerListViewModel: OfferListViewModel
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun from(parent: ViewGroup, offerListViewModel: OfferListViewModel): SelfPromoViewHolder {
            val view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // With a wrap-content height, adjustViewBounds lets the view take the loaded
                // image's aspect ratio.
                adjustViewBounds = true
            }
            return SelfPromoViewHolder(view, offerListViewModel)
        }
    }

    fun bind(item: SelfPromoTile) {
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .priority(Priority.IMMEDIATE)
        // RESOURCE keeps the decoded image in the disk cache and IMMEDIATE puts this load ahead of
        // queued ones. Loading into a recycled view replaces that view's earlier request.
        Glide.with(view).load(item.imageUrl).apply(requestOptions).into(view)
        view.setOnClickListener {
            offerListViewModel.handleDeeplink(item.deeplink)
        }
    }
}
