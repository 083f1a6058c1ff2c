/*
 * Displays a flat list of loyalty search results that mixes section headers and program rows, with
 * one view type per row kind. The caller assigns items and a click callback. getItemViewType reads
 * each row's type, onCreateViewHolder picks the matching view for it, and onBindViewHolder fills
 * that view by matching the row class.
 */
package com.velnemex.features.commons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.sparrow.atoms.LoyaltyProgramView
import kotlinx.android.extensions.LayoutContainer

class SearchResultsLoyaltyProgramAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = listOf<LoyaltyProgramData>()

    /**
     * Defaults to a no-op, so program rows can be clicked before a listener is set.
     */
    var onProgramClicked: (LoyaltyProgramData.Item) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LoyaltyProgramData.HEADER -> {
                val view = inflater.inflate(R.layout.loyalty_program_search_result_header_item, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                // Any view type other than HEADER, including ITEM, gets a program view built in
                // code; the explicit params make it fill the row width since it is not inflated
                // with a parent.
                ItemViewHolder(
                    LoyaltyProgramView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (item) {
            is LoyaltyProgramData.Header -> {
                holder.itemView.findViewById<TextView>(R.id.loyaltyProgramSearchResultHeaderItemTextView).text = item.text
            }
            is LoyaltyProgramData.Item -> {
                (holder.itemView as LoyaltyProgramView).configureForExistingProgram(
                    item.programName,
                    item.cardColor.value,
                    item.logoUrl,
                ) {
                    // Reads the property at click time, so a callback assigned after binding is
                    // still used.
                    onProgramClicked.invoke(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    private class HeaderViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    private class ItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
