/*
 * Shows a settings footer link: newViewHolder inflates settings_footer, and bindViewHolder looks
 * up the text view inside it, sets the item's title and makes a tap run the item's button action.
 */
package com.velnemex.features.commons.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.presenters.ISettingsView

import kotlinx.android.extensions.LayoutContainer

class SettingsFooterBinder: AbstractCellItemsBinder<SettingsFooterBinder.ViewHolder, ISettingsView.SettingsItemLinkData>() {

    override fun bindViewHolder(holder: ViewHolder, cellItem: ISettingsView.SettingsItemLinkData, position: Int) {
        // The lookup runs on every bind and expects settingsFooterTextView to exist in the
        // settings_footer layout.
        val textView: TextView = holder.itemView.findViewById(R.id.settingsFooterTextView)

        textView.text = cellItem.title
        // Only taps on the text view fire the action, and rebinding replaces the listener so
        // recycled rows run the current item's action.
        textView.setOnClickListener {
            cellItem.buttonAction.invoke()
        }
    }
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.settings_footer, parent, false)
        return ViewHolder(view)
    }
}
