/*
 * Shows an AdminItem.Value as a read-only row pairing a title with its value. newViewHolder
 * inflates the layout and caches both text views, and bindViewHolder writes the item's title and
 * value into them.
 */
package com.velnemex.sdk.admin.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.sdk.R
import com.velnemex.sdk.admin.AdminItem
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder

class AdminValueItemBinder : AbstractCellItemsBinder<AdminValueItemBinder.ViewHolder, AdminItem.Value>() {
    public override fun newViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_admin_value, parent, false)
        return ViewHolder(view)
    }

    public override fun bindViewHolder(holder: ViewHolder, cellItem: AdminItem.Value, position: Int) {
        holder.textAdminValueItem.text = cellItem.title
        // No listener is attached here, so this row only displays the value and takes no input.
        holder.adminValueItem.text = cellItem.value
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textAdminValueItem: TextView = itemView.findViewById(R.id.adminValueItemTitle)
        val adminValueItem: TextView = itemView.findViewById(R.id.adminValueItem)
    }
}
