/*
 * Shows an AdminItem.Switch as a titled switch. bindViewHolder copies the item's title and
 * switchValue into the cached views and then attaches the item's own checked-change listener.
 */
package com.velnemex.sdk.admin.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.sdk.R
import com.velnemex.sdk.admin.AdminItem
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder

class AdminSwitchBinder : AbstractCellItemsBinder<AdminSwitchBinder.ViewHolder, AdminItem.Switch>() {
    public override fun newViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_admin_switch, parent, false)
        return ViewHolder(view)
    }

    public override fun bindViewHolder(holder: ViewHolder, cellItem: AdminItem.Switch, position: Int) {
        holder.textAdminSwitchItem.text = cellItem.title
        // Removed before setChecked, because setChecked fires the checked-change listener. Without
        // this, a recycled row would report the new item's value to the old item's listener.
        // Attaching the new listener only afterwards means binding never notifies it.
        holder.adminSwitchItem.setOnCheckedChangeListener(null)
        holder.adminSwitchItem.setChecked(cellItem.switchValue)

        holder.adminSwitchItem.setOnCheckedChangeListener(cellItem.onCheckedChangeListener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textAdminSwitchItem: TextView = itemView.findViewById(R.id.adminSwitchItemTitle)
        val adminSwitchItem: Switch = itemView.findViewById(R.id.adminSwitchItem)
    }
}
