/*
 * Renders one settings-menu row from a SettingsItemButtonData, using the same profile-menu button
 * layout as the help rows. bindViewHolder sets the icon and title, shows or hides a badge from
 * hasBadge, and on click passes the item itself to its action. newViewHolder only inflates the
 * layout.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.home.presenters.ISettingsView.SettingsItemButtonData

class SettingsButtonBinder : AbstractCellItemsBinder<SettingsButtonBinder.ViewHolder, SettingsItemButtonData>() {

    inner class ViewHolder : BaseViewHolder {

        constructor(itemView: View) : super(itemView)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: SettingsItemButtonData, position: Int) {
        // The `!!` throws a NullPointerException if no shared application instance is available.
        val application = SharedApplication.getInstance()!!
        val resources = application.applicationContext
        // The icon is resolved against the application context, not the row's own context.
        val itemIcon = AppCompatResources.getDrawable(resources, cellItem.iconRes)
        holder.itemView.findViewById<ImageView>(R.id.profileMenuItemIcon).setImageDrawable(itemIcon)
        holder.itemView.findViewById<VelnemexTextView>(R.id.profileMenuItemTitle).setText(cellItem.titleRes)
        val badge = holder.itemView.findViewById<View>(R.id.profileMenuBadge)
        // GONE rather than INVISIBLE, so a hidden badge takes no space. Visibility is set on every
        // bind, so a recycled row cannot keep a previous item's badge.
        val visibility = if (cellItem.hasBadge) View.VISIBLE else View.GONE
        badge.visibility = visibility
        // Unlike the help rows, the action receives the clicked item, so a single handler can tell
        // rows apart.
        holder.itemView.setOnClickListener { cellItem.action(cellItem) }
    }

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        // attachToRoot is false, so the parent supplies only layout params and the list adds the
        // row itself.
        val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_menu_button, parent, false)

        return ViewHolder(rootView)
    }
}
