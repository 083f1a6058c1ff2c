/*
 * Shows build details in a debug row: the layout is inflated once per holder, and each bind writes
 * the item's version and build type into two VelnemexTextView fields looked up by id.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.profile.iviews.IProfileView

class ProfileDebugBinder : AbstractCellItemsBinder<ProfileDebugBinder.ViewHolder, IProfileView.ProfileDebugData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_navigation_drawer_debug, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: IProfileView.ProfileDebugData, position: Int) {
        with(holder.itemView) {
            // Both texts are assigned on every bind, so a holder bound to another debug item
            // replaces both values rather than keeping the old ones.
            findViewById<VelnemexTextView>(R.id.drawerDebugVersionName).text =
                cellItem.version
            findViewById<VelnemexTextView>(R.id.drawerDebugBuildType).text =
                cellItem.buildType
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
