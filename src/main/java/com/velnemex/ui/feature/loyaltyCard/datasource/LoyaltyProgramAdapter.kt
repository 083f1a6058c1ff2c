/*
 * Lists loyalty programs under sticky section headers, using StickyAdapter. items is one flat list
 * mixing Header and Item entries; each entry's type picks the holder: 0 builds a header, any other
 * value builds a LoyaltyProgramView row. The library asks getHeaderPositionForItem which header
 * belongs above a row, then builds and binds that header through onCreateHeaderViewHolder and
 * onBindHeaderViewHolder. Assigning items does not notify the adapter, so callers refresh it
 * themselves.
 */
package com.velnemex.ui.feature.loyaltyCard.datasource

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.databinding.LoyaltyProgramHeaderItemBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.atoms.LoyaltyProgramView
import com.velnemex.ui.feature.loyaltyCard.model.LoyaltyProgramData
import com.shuhart.stickyheader.StickyAdapter

import kotlinx.android.extensions.LayoutContainer

class LoyaltyProgramAdapter : StickyAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
    /**
     * Header entries must report type 0 and Item entries a non-zero type, since binding casts
     * holders by entry kind; every entry also needs a non-null headerPosition.
     */
    var items: List<LoyaltyProgramData> = emptyList()
    /**
     * Called with the tapped item; the default does nothing.
     */
    var onProgramClicked: (LoyaltyProgramData.Item) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // attachToRoot is false because RecyclerView attaches the view itself.
            0 -> {
                HeaderViewHolder(
                    binding = LoyaltyProgramHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Rows are built in code, so layout params are set here: full width, height
                // wrapping the content.
                ItemViewHolder(LoyaltyProgramView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(items[position]) {
            when (this) {
                is LoyaltyProgramData.Header -> {
                    (holder as HeaderViewHolder).binding.loyaltyProgramHeaderItemTextView.text = this.text
                    // Sets the heading flag on the header text's accessibility info.
                    holder.binding.loyaltyProgramHeaderItemTextView.accessibilityCompat({ _, info ->
                        info.isHeading = true
                    })
                }

                is LoyaltyProgramData.Item -> {
                    holder.itemView.let {
                        it as LoyaltyProgramView
                        it.configureForExistingProgram(
                            name = this.programName,
                            programColor = this.cardColor.value,
                            logoUrl = this.logoUrl,
                        ) {
                            // onProgramClicked is read when the row is tapped, so a handler
                            // assigned after binding is still the one called.
                            onProgramClicked(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides in onCreateViewHolder whether a header or a program row is built.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    /**
     * Positions outside the list give -1; in a five-entry list, position 5 gives -1. For rows
     * inside the list, a null headerPosition throws NullPointerException through !!.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int =
        if (itemPosition >= 0 && itemPosition < items.size) {
            items[itemPosition].headerPosition!!
        } else {
            -1
        }

    /**
     * The sticky header reuses normal binding; a null holder is skipped.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, headerPosition: Int) {
        holder?.let {
            onBindViewHolder(it, headerPosition)
        }
    }

    /**
     * Passing view type 0 makes the sticky header a HeaderViewHolder, which onBindViewHolder's
     * header cast needs; a null parent throws through !!.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        createViewHolder(parent!!, 0)

    class HeaderViewHolder(val binding: LoyaltyProgramHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
