package com.velnemex.features.commons.binders

import com.velnemex.ui.shared.base.BaseViewHolder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.features.commons.presenters.IShareView
import com.velnemex.features.commons.presenters.IListView
import kotlinx.android.extensions.LayoutContainer

class ShareButtonBinder : AbstractCellItemsBinder<ShareButtonBinder.ViewHolder, IShareView.ButtonData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_button, parent, false)
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IShareView.ButtonData, position: Int) {
        val context = holder.itemView.context
        // tint is a colour resource id, resolved here to a colour int.
        val color = ContextCompat.getColor(context, cellItem.tint)
        // AppCompatResources lets vector drawables load on older API levels.
        val drawable = AppCompatResources.getDrawable(context, cellItem.icon)

        (holder.itemView.findViewById<View>(R.id.itemShareButton) as AppCompatButton).apply {
            text = cellItem.title
            setTextColor(color)

            // The shadow colour setters exist only from API 28; older devices keep the default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setOutlineAmbientShadowColor(ContextCompat.getColor(context, cellItem.shadowTint))
                setOutlineSpotShadowColor(ContextCompat.getColor(context, cellItem.shadowTint))
            }

            setBackgroundResource(cellItem.background)
            // The listener is replaced on each bind, so a recycled button runs only this item's
            // action.
            setOnClickListener { cellItem.clickAction() }
        }
        // The ?. lets a layout without itemShareButtonIcon skip the icon.
        holder.itemView.findViewById<ImageView>(R.id.itemShareButtonIcon)?.setImageDrawable(drawable)
    }

    inner class ViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer
}
