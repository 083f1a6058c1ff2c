/*
 * Turns one ShareItem into a share button row: the parent constructor inflates the layout, and
 * bind resolves the item's colour and drawable resources and writes the title, text colour,
 * shadow, background, icon and click handling onto the views. Since bind overwrites each of these,
 * a recycled holder shows nothing left over from its previous item.
 */
package com.velnemex.ui.feature.share.cell

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.databinding.ItemShareButtonBinding
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.share.datasource.ShareItemClickListener
import com.velnemex.ui.feature.share.model.ShareItem

class ShareItemViewHolder(private val binding: ItemShareButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * RecyclerView attaches the row itself, so the view is not attached to the parent here.
     */
    constructor(parent: ViewGroup) : this(
        ItemShareButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    fun bind(shareItem: ShareItem, clickListener: ShareItemClickListener) {
        with(binding.root.context) {
            val color = getColor(shareItem.tint)
            val drawable = AppCompatResources.getDrawable(this, shareItem.icon)
            with(binding.itemShareButton) {
                text = shareItem.title.toString(binding.root.context)
                setTextColor(color)
                // Shadow colour properties exist only from API 28, so older versions keep the
                // default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    outlineAmbientShadowColor = getColor(shareItem.shadowTint)
                    outlineSpotShadowColor = getColor(shareItem.shadowTint)
                }
                setBackgroundResource(shareItem.background)
                setOnClickListener {
                    clickListener.onShareItemClick(shareItem)
                }
            }
            binding.itemShareButtonIcon.setImageDrawable(drawable)
        }
    }
}
