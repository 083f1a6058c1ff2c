/*
 * Feeds a RecyclerView that pins section headers, showing a flat list of header rows and loyalty
 * program rows. Each row's type value picks the holder: 0 gives an inflated header layout, and any
 * other value gives a LoyaltyProgramView. The sticky library looks up each row's header index
 * through getHeaderPositionForItem, then binds the pinned header by reusing onBindViewHolder. Taps
 * on program rows go to onProgramClicked.
 */
package com.velnemex.features.commons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.sparrow.atoms.LoyaltyProgramView
import com.shuhart.stickyheader.StickyAdapter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.loyalty_program_header_item.*

class LoyaltyProgramAdapter : StickyAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {

    // Assigning a new list does not notify the adapter by itself.
    var items: List<LoyaltyProgramData> = arrayListOf()

    var onProgramClicked: ((LoyaltyProgramData.Item) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 is the header
        return if (viewType == 0) {
            HeaderViewHolder(inflater.inflate(R.layout.loyalty_program_header_item, parent, false))
        } else {
            val context = parent.context
            ItemViewHolder(LoyaltyProgramView(context).apply {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            })
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Asking for view type 0 always yields a HeaderViewHolder; a null parent throws here.
        return createViewHolder(parent!!, 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast relies on the item's type value matching its class, because getItemViewType
        // chose the holder from that value.
        if (item is LoyaltyProgramData.Header) {
            (holder as HeaderViewHolder).loyaltyProgramHeaderItemTextView.text = item.text
        } else if (item is LoyaltyProgramData.Item) {
            (holder.itemView as LoyaltyProgramView).configureForExistingProgram(
                    title = item.programName,
                    color = item.cardColor.value,
                    imageUrl = item.logoUrl
            ) {
                onProgramClicked(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, headerPosition: Int) {
        if (holder != null) {
            // headerPosition is an index into items, so the pinned header shows the text of the
            // Header at that index.
            onBindViewHolder(holder, headerPosition)
        }
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // With 5 items, positions 0 to 4 return their headerPosition and 5 returns -1; an in-range
        // item with a null headerPosition throws.
        return when (itemPosition >= 0 && itemPosition <= items.size - 1) {
            true -> items[itemPosition].headerPosition!!
            else -> -1
        }
    }

    // Implementing LayoutContainer lets synthetic view properties such as
    // loyaltyProgramHeaderItemTextView be looked up on containerView.
    class ItemViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer

    class HeaderViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
