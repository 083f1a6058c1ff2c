/*
 * Shows an AdminItem.Header as a title-only row. newViewHolder inflates the header layout and
 * caches its text view in ViewHolder, and bindViewHolder copies the item's title into it.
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

class AdminHeaderItemBinder : AbstractCellItemsBinder<AdminHeaderItemBinder.ViewHolder, AdminItem.Header>() {
    public override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_admin_header, parent, false)
        return ViewHolder(view)
    }

    public override fun bindViewHolder(holder: ViewHolder, cellItem: AdminItem.Header, position: Int) {
        holder.textAdminHeader.text = cellItem.title
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is built, so each bind only sets text instead of
         * searching the view tree again.
         */
        val textAdminHeader: TextView = itemView.findViewById(R.id.adminHeaderItemTitle)
    }
}
