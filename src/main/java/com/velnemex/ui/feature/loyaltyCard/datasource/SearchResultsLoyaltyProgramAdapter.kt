/*
 * Shows loyalty program search results as a plain RecyclerView list of headers and program rows,
 * without sticky headers. The entry's type picks the holder: 0 builds a header from its own
 * search-result layout, any other value builds a LoyaltyProgramView row. Binding fills the header
 * text, or sets up the row with its click handler. Assigning items does not notify the adapter, so
 * callers refresh it themselves.
 */
package com.velnemex.ui.feature.loyaltyCard.datasource

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.databinding.LoyaltyProgramSearchResultHeaderItemBinding
import com.velnemex.sparrow.atoms.LoyaltyProgramView
import com.velnemex.ui.feature.loyaltyCard.model.LoyaltyProgramData

import kotlinx.android.extensions.LayoutContainer

class SearchResultsLoyaltyProgramAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<LoyaltyProgramData> = emptyList()
    /**
     * Called with the tapped item; the default does nothing.
     */
    var onProgramClicked: (LoyaltyProgramData.Item) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                    binding = LoyaltyProgramSearchResultHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                ItemViewHolder(LoyaltyProgramView(parent.context).apply {
                    // Rows are built in code, so they get full width and a height that wraps their
                    // content here.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(items[position]) {
            when (this) {
                is LoyaltyProgramData.Header -> {
                    (holder as? HeaderViewHolder)?.binding
                        ?.loyaltyProgramSearchResultHeaderItemTextView?.apply {
                            // this@with is the Header entry, since inside apply this refers to the
                            // TextView.
                            text = this@with.text
                        }
                }

                is LoyaltyProgramData.Item -> {
                    holder.itemView.let {
                        // This cast holds only when Item entries report a non-zero type, since
                        // type 0 builds a header holder.
                        it as LoyaltyProgramView
                        it.configureForExistingProgram(
                            name = this.programName,
                            programColor = this.cardColor.value,
                            logoUrl = this.logoUrl,
                        ) {
                            // onProgramClicked is read when the row is tapped, so a handler
                            // assigned later is still used.
                            onProgramClicked(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 0 builds a header holder; every other value builds a program row.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    /**
     * Private, since holders are only created and bound inside this adapter.
     */
    private class HeaderViewHolder(val binding: LoyaltyProgramSearchResultHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ItemViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
