/*
 * Shows a full-width header image for a node, where the bound item is just an image URL string.
 * bindViewHolder asks Glide for a bitmap, caching the source data on disk. The callback rescales
 * the bitmap to the screen width through ImageHelper and sets it on the header ImageView. A null
 * or empty URL starts no load, and the view keeps whatever image it already had.
 */
package com.velnemex.features.home.binders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.helpers.ImageHelper
import com.velnemex.helpers.MetricsHelper
import kotlinx.android.extensions.LayoutContainer

class NodeImageHeaderBinder : AbstractCellItemsBinder<NodeImageHeaderBinder.ViewHolder, String>() {

    /**
     * containerView is exposed through LayoutContainer and is the view the loaded bitmap is set
     * on.
     */
    inner class ViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_node_image_header, parent, false)
        return ViewHolder(viewHolder)
    }

    /**
     * url is nullable here even though the item type is String, so a null URL is accepted and
     * ignored along with an empty one.
     */
    override fun bindViewHolder(holder: ViewHolder, url: String?, position: Int) {
        url?.takeIf { it.isNotEmpty() }?.let { nonEmptyUrl ->
            Glide.with(holder.itemView.context)
                .asBitmap()
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .load(nonEmptyUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap is scaled to the current screen width from MetricsHelper
                        // before display, whatever size was downloaded.
                        val bitmapImage = ImageHelper.createScaledBitmap(resource, MetricsHelper.getScreenWidth())
                        holder.containerView.findViewById<ImageView>(R.id.item_node_image_header_image_view).setImageBitmap(bitmapImage)
                    }

                    // Nothing is cleared from the ImageView when Glide releases the resource, so
                    // the last bitmap stays set.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

}
