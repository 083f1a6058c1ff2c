/*
 * Binds self-promotion tiles built from the inflated item_self_promo layout. The tile's image
 * comes either from a bundled tutorial drawable or from a remote URL loaded with Glide. Taps are
 * reported to the node list view only when the tile has a deeplink.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.presenters.INodeListView
import kotlinx.android.extensions.LayoutContainer

class SelfPromoBinder(private val mNodesListView: INodeListView) :
    AbstractCellItemsBinder<SelfPromoBinder.ViewHolder, INodeListView.SelfPromoTileData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_self_promo, parent, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: INodeListView.SelfPromoTileData, position: Int) {
        // Tutorial tiles use a local image. The pending Glide request on the view is cleared
        // first, so a remote load started earlier for a recycled holder cannot replace the image
        // later.
        if (cellItem is INodeListView.TutorialData) {
            val imageView = holder.containerView.findViewById<ImageView>(R.id.self_promo_image_view)
            Glide.with(getAppContext()).clear(imageView)
            imageView.setImageResource(R.drawable.img_selfpromo_tutorial)
        } else {
            // Remote images cache the decoded resource on disk and are requested at immediate
            // priority.
            val options: RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)
            // Glide is tied to the application context here, not to the screen that shows the
            // view.
            Glide.with(getAppContext())
                .load(cellItem.imageUrl)
                .apply(options)
                .into(holder.containerView.findViewById<ImageView>(R.id.self_promo_image_view))
        }

        // Both branches set the listener and the clickable state because holders are reused.
        // Without the else branch, a tile with no deeplink would keep the previous item's handler.
        if (cellItem.deeplink != null) {
            with(holder.itemView) {
                setOnClickListener {
                    mNodesListView.onSelfPromoClicked(cellItem.id, cellItem.deeplink)
                }
                isClickable = true
            }
        } else {
            with(holder.itemView) {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }

    inner class ViewHolder(override val containerView: View) :
        BaseViewHolder(containerView),
        LayoutContainer
}
