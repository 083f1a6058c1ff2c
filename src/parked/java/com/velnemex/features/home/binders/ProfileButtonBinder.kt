/*
 * Turns a profile button item into a row: the icon comes from a resource and may be tinted, the
 * label may be recoloured, a badge is shown or removed, and a highlighted background appears only
 * for one style. newViewHolder inflates the row layout once per holder, and bindViewHolder fills
 * it from the item, looking up every child by id on each bind. A tap hands the same item back to
 * its own listener.
 */
package com.velnemex.features.home.binders

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.models.entities.ui.MenuItemStyle
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.profile.iviews.IProfileView

class ProfileButtonBinder : AbstractCellItemsBinder<ProfileButtonBinder.ViewHolder, IProfileView.ProfileButtonData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_menu_button, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IProfileView.ProfileButtonData, position: Int) {
        val context = holder.itemView.context
        // When the item has a style, SRC_IN tints the icon's opaque pixels with the style's icon
        // colour and keeps their alpha; with no style, no filter is set here.
        with(holder.itemView.findViewById<ImageView>(R.id.profileMenuItemIcon)) {
            setImageDrawable(AppCompatResources.getDrawable(context, cellItem.iconRes))
            cellItem.style?.let {
                setColorFilter(ContextCompat.getColor(context, it.iconColorRes), PorterDuff.Mode.SRC_IN)
            }
        }

        with(holder.itemView.findViewById<TextView>(R.id.profileMenuItemTitle)) {
            text = cellItem.label
            cellItem.style?.let {
                setTextColor(ContextCompat.getColor(context, it.textColorRes))
            }
        }
        holder.itemView.findViewById<View>(R.id.profileMenuBadge).run {
            visibility = if (cellItem.hasBadge) View.VISIBLE else View.GONE
        }

        /* Listeners */
        holder.itemView.setOnClickListener { cellItem.onProfileItemListener.onDrawerItemSelected(cellItem) }

        /* Styles */
        if (!cellItem.disableBackground && cellItem.style == MenuItemStyle.SHINY) {
            // The background image shows only when both conditions hold: the background is not
            // disabled and the style is SHINY. For example, a SHINY item with disableBackground
            // true, or any item whose style is null, hides it.
            holder.itemView.findViewById<ImageView>(R.id.profileMenuItemBackground).run {
                visibility = View.VISIBLE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.profileMenuItemBackground).visibility = View.GONE
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
