/*
 * Shows an AdminItem.Button as a tappable text row. newViewHolder inflates the row layout and
 * wraps it in a ViewHolder, then bindViewHolder puts the item's title on that text view and hooks
 * up the item's action.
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

class AdminButtonItemBinder : AbstractCellItemsBinder<AdminButtonItemBinder.ViewHolder, AdminItem.Button>() {
    public override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_admin_button, parent, false)
        return ViewHolder(view)
    }

    public override fun bindViewHolder(holder: ViewHolder, cellItem: AdminItem.Button, position: Int) {
        val textAdminButton = holder.textAdminButton
        textAdminButton.text = cellItem.title

        // The listener is replaced on every bind, so a recycled row runs only the action of the
        // item now bound to it.
        textAdminButton.setOnClickListener(View.OnClickListener {
            cellItem.action.invoke()
        })

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textAdminButton: TextView = itemView.findViewById(R.id.adminButtonItemTitle)
    }
}
