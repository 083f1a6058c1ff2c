/*
 * Renders one help-menu row from a HelpItemButtonData: newViewHolder inflates the shared
 * profile-menu button layout, and bindViewHolder fills in its icon and title and wires its click
 * to the item's action.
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
import com.velnemex.features.help.IHelpView.HelpItemButtonData

class HelpButtonBinder : AbstractCellItemsBinder<HelpButtonBinder.ViewHolder, HelpItemButtonData>() {

    inner class ViewHolder : BaseViewHolder {

        constructor(itemView: View) : super(itemView)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: HelpItemButtonData, position: Int) {
        // The `!!` throws a NullPointerException if no shared application instance is available.
        val application = SharedApplication.getInstance()!!
        // Despite its name this is a Context, and the icon is resolved against the application
        // context rather than the row's own context.
        val resources = application.applicationContext
        val itemIcon = AppCompatResources.getDrawable(resources, cellItem.iconRes)
        // The views are looked up by id on every bind, because the holder keeps no references to
        // them.
        holder.itemView.findViewById<ImageView>(R.id.profileMenuItemIcon).setImageDrawable(itemIcon)
        holder.itemView.findViewById<VelnemexTextView>(R.id.profileMenuItemTitle).setText(cellItem.titleRes)
        // The listener is replaced on every bind, so a recycled row never fires a previous item's
        // action.
        holder.itemView.setOnClickListener { cellItem.action() }
    }

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        // attachToRoot is false, so the parent supplies only layout params and the list adds the
        // row itself.
        val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_menu_button, parent, false)

        return ViewHolder(rootView)
    }
}
