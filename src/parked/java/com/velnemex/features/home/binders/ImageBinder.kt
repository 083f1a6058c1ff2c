/*
 * A list binder that inflates `view_image` and sets up its single image from `IImageView.Data`. It
 * sets the image resource, the image height, the top and bottom margins, and an optional
 * background on the whole item. It then asks for a new layout so the new size takes effect.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IImageView
import com.velnemex.features.commons.presenters.IListView

import kotlinx.android.extensions.LayoutContainer
import android.view.View

class ImageBinder : AbstractCellItemsBinder<ImageBinder.ViewHolder, IImageView.Data>() {
    inner class ViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer

    override fun newViewHolder(parent: ViewGroup, delegate: IListView) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_image, parent, false))

    override fun bindViewHolder(holder: ViewHolder, imageData: IImageView.Data, position: Int) {
        // A background is set only when `backgroundId` is non-null. Otherwise the item keeps
        // whatever background it already has.
        imageData.backgroundId?.let {
            holder.itemView.setBackgroundResource(it)
        }
        holder.containerView.findViewById<ImageView>(R.id.headerViewImageView).setImageResource(imageData.res)
        (holder.containerView.findViewById<View>(R.id.headerViewImageView).layoutParams as LinearLayout.LayoutParams).apply {
            height = imageData.size
            // The existing left and right margins are kept, and only the top and bottom margins
            // come from the data.
            setMargins(leftMargin, imageData.marginTop, rightMargin, imageData.marginBottom)
            // The params are assigned back so the view takes the changed height and margins.
            holder.containerView.findViewById<View>(R.id.headerViewImageView).layoutParams = this
        }
        holder.containerView.findViewById<ImageView>(R.id.headerViewImageView).requestLayout()
    }
}
