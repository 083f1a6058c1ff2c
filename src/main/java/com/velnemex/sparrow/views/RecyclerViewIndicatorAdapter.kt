/*
 * Binds a list of image indicators, each loaded from a URL, into RecyclerView rows and reports
 * taps to the callback by position. check marks one item as selected and rebinds every row. The
 * view holder enlarges the selected item and gives unselected items margins that keep the row
 * height unchanged. Items with talkbackEnabled take the product name as their content description
 * and get no click listener.
 */
package com.velnemex.sparrow.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ItemOfferCarouselIndicatorBinding
import com.velnemex.sparrow.extensions.loadUrl

class RecyclerViewIndicatorAdapter(private val indicatorClickCallback: IndicatorClickCallback) : RecyclerView.Adapter<RecyclerViewIndicatorAdapter.RecyclerViewIndicatorViewHolder>() {

    var indicatorContents: List<Indicator> = listOf()
        set(value) {
            // Data class equality compares the items field by field, so assigning an equal list
            // triggers no refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onBindViewHolder(holder: RecyclerViewIndicatorViewHolder, position: Int) {
        holder.bind(indicatorContents[position])
        // bind, called just above, sets clickable, so bind must run first.
        if (holder.clickable) {
            holder.itemView.setOnClickListener {
                indicatorClickCallback.onClick(position)
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewIndicatorViewHolder {
        return RecyclerViewIndicatorViewHolder.from(viewGroup)
    }

    override fun getItemCount(): Int {
        return indicatorContents.size
    }

    /**
     * Changes the items in place. position must be a valid index, or the list access throws
     * IndexOutOfBoundsException.
     */
    fun check(position: Int) {
        indicatorContents.forEach {
            it.isChecked = false
        }
        indicatorContents[position].isChecked = true
        notifyDataSetChanged()
    }

    class RecyclerViewIndicatorViewHolder(private val binding: ItemOfferCarouselIndicatorBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Dimension values are truncated to whole pixels.
         */
        private val originalSize = binding.root.context.resources.getDimension(R.dimen.indicator_not_checked_item).toInt()
        val scaledSize = binding.root.context.resources.getDimension(R.dimen.indicator_checked_item_size).toInt()
        var clickable = true

        fun bind(data: Indicator) {
            binding.ivIndicator.loadUrl(data.imageUrl)
            clickable = !data.talkbackEnabled
            if (data.talkbackEnabled) {
                // When talkback is off, the description is left as it was.
                binding.root.contentDescription = data.productName
            }
            if (data.isChecked) {
                // Builds a new params object, so margins left by an earlier unchecked bind are
                // dropped.
                binding.root.layoutParams = RecyclerView.LayoutParams(scaledSize, scaledSize)
            }
            else {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    this as RecyclerView.LayoutParams
                    width = originalSize
                    height = originalSize
                    // Centres the smaller item in the space a checked one takes. With scaled at 24
                    // px and original at 16 px, each margin is 4 px, and 16 + 4 + 4 = 24. An odd
                    // difference loses one pixel to integer division.
                    val topAndBottomMargin =  (scaledSize - originalSize) / 2
                    this.topMargin = topAndBottomMargin
                    this.bottomMargin = topAndBottomMargin
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): RecyclerViewIndicatorViewHolder {
                val binding = ItemOfferCarouselIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecyclerViewIndicatorViewHolder(binding)
            }
        }
    }

    /**
     * isChecked is mutable so that check can flip it without replacing the list.
     */
    data class Indicator(val imageUrl: String, val productName: String, val talkbackEnabled: Boolean = false, var isChecked: Boolean = false)
}
