/*
 * Shows an AdminItem.Image as an image with a title under one clickable layout. newViewHolder
 * inflates the row and caches its three views in ViewHolder. bindViewHolder has Glide load the
 * item's pathName into the image view, sets the title and sends taps on the whole layout to the
 * item's action.
 */
package com.velnemex.sdk.admin.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.sdk.R
import com.velnemex.sdk.admin.AdminItem
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder

class AdminImageBinder : AbstractCellItemsBinder<AdminImageBinder.ViewHolder, AdminItem.Image>() {
    public override fun newViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_admin_image, parent, false)
        return ViewHolder(view)
    }

    public override fun bindViewHolder(holder: ViewHolder, cellItem: AdminItem.Image, position: Int) {
        val itemView = holder.itemView
        Glide.with(itemView.context)
            .load(cellItem.pathName)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(holder.adminImageItem)

        val title = cellItem.title
        holder.adminImageItemTextView.text = title

        // The listener sits on the layout, not the image, so a tap anywhere on the row counts. It
        // is reset on each bind for recycled rows.
        holder.adminImageItemLayout.setOnClickListener(View.OnClickListener {
            cellItem.action.invoke()
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adminImageItem: ImageView = itemView.findViewById(R.id.adminImageItem)
        val adminImageItemTextView: TextView = itemView.findViewById(R.id.adminImageItemTitle)
        val adminImageItemLayout: ConstraintLayout = itemView.findViewById(R.id.adminImageItemLayout)
    }
}
