/*
 * Shows an AdminItem.RadioGroup as a title above a RadioGroup whose buttons are rebuilt on every
 * bind from the item's radioButtonList. bindViewHolder first detaches the old listener and empties
 * the group. It then inflates one button per entry, checks the one whose id equals boxCheckedId
 * and adds each button to the group.
 */
package com.velnemex.sdk.admin.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.sdk.R
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.admin.AdminItem
import com.velnemex.sdk.features.commons.binder.AbstractCellItemsBinder

class AdminRadioGroupBinder : AbstractCellItemsBinder<AdminRadioGroupBinder.ViewHolder, AdminItem.RadioGroup>() {

    public override fun newViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_admin_radio_group, parent, false)
        return ViewHolder(view)
    }

    public override fun bindViewHolder(holder: ViewHolder, cellItem: AdminItem.RadioGroup, position: Int) {
        val context = SharedApplication.getInstance().applicationContext
        val inflater = LayoutInflater.from(context)
        holder.adminRadioGroupItemTitle.text = cellItem.title
        // Cleared first so that clearCheck and removeAllViews on a recycled row do not report
        // changes to the previous item's listener.
        holder.adminRadioGroupItem.setOnCheckedChangeListener(null)
        holder.adminRadioGroupItem.clearCheck()
        holder.adminRadioGroupItem.removeAllViews()

        for (radio in cellItem.radioButtonList) {
            val radioButton = inflater.inflate(R.layout.item_admin_radio_button, holder.adminRadioGroupItem, false) as AppCompatRadioButton
            CompoundButtonCompat.setButtonTintList(radioButton, ContextCompat.getColorStateList(context, R.color.radio_button_selector))
            radioButton.text = radio.title
            // The view id is the entry's id, so the checked ids the RadioGroup reports are the
            // item's own ids. For example, with boxCheckedId 3 only the entry with id 3 starts
            // checked, and no entry does if none has that id.
            radioButton.id = radio.id

            if (radio.id == cellItem.boxCheckedId) {
                radioButton.isChecked = true
            }

            // This is set inside the loop, so with an empty radioButtonList the group keeps no
            // listener and shows only the title.
            holder.adminRadioGroupItem.setOnCheckedChangeListener(cellItem.onCheckedChangeListener)
            holder.adminRadioGroupItem.addView(radioButton)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adminRadioGroupItemTitle: TextView = itemView.findViewById(R.id.adminRadioGroupItemTitle)
        val adminRadioGroupItem: RadioGroup = itemView.findViewById(R.id.adminRadioGroupItem)
    }
}
