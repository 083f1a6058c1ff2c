/*
 * Shows a Selection as a header, an optional one-line incentive text and a horizontal list.
 * Construction inflates the layout, marks the list fixed-size and adds its spacing decoration.
 * configure then sets the header and incentive from the data size and passes the data to the
 * list's adapter. configureAdapter must run before configure, or the data never reaches a list.
 */
package com.velnemex.nisxp.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.velnemex.R
import com.velnemex.databinding.SelectionViewBinding
import com.velnemex.extensions.appContext
import com.velnemex.nisxp.home.adapters.NewSelectionAdapter
import com.velnemex.nisxp.home.data.Selection
import com.velnemex.sparrow.atoms.HorizontalSpaceItemDecoration

class SelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the inflated layout a child of this view; this
     * initializer runs before init, so binding is ready there.
     */
    private val binding = SelectionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.rvSelectionList.setHasFixedSize(true)
        addItemDecoration()
    }

    fun configureAdapter(selectionAdapter: NewSelectionAdapter) {
        binding.rvSelectionList.adapter = selectionAdapter
    }

    fun configure(item: Selection) {
        configureHeader(item)
        configureList(item)
    }

    private fun configureHeader(item: Selection) {
        // An empty selection hides the whole header, so its label only matters when there is data.
        binding.selectionHeader.isVisible = item.data.isNotEmpty()

        val offerCount = item.data.size
        // The count is passed both as the plural quantity and as the format argument, so 3 offers
        // picks the form for 3 and formats 3 into it.
        if (offerCount > 0) {
            val selectionCountLabel =
                appContext.resources.getQuantityString(
                    R.plurals.offers_count_label,
                    offerCount,
                    offerCount
                )
            binding.selectionHeader.setSecondaryText(selectionCountLabel)
        } else {
            // Clearing the label keeps a previous count from showing when the view is reused for
            // an empty selection.
            binding.selectionHeader.setSecondaryText("")
        }

        // Only a selection with exactly one offer picks a random incentive string, so repeated
        // configure calls may show different texts.
        if (offerCount == 1) {
            binding.tvIncensitive.text = context.resources.getString(SELECTION_INCENTIVE_LIST.random())
        }
        binding.tvIncensitive.isVisible = offerCount == 1
    }

    /**
     * The safe cast makes this a no-op when no NewSelectionAdapter has been set yet.
     */
    private fun configureList(item: Selection) {
        (binding.rvSelectionList.adapter as? NewSelectionAdapter)?.update(item.data)
    }

    private fun addItemDecoration() {
        // Five pixel offsets built from the spacing dimensions are passed in the order the
        // decoration's constructor takes them.
        binding.rvSelectionList.addItemDecoration(
            HorizontalSpaceItemDecoration(
                context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_l),
                context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_s),
                context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_l),
                context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_s),
                context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_xxl)
            )
        )
    }

    companion object {
        /**
         * Resource ids for the single-offer incentive texts, from which configureHeader picks one
         * at random.
         */
        private val SELECTION_INCENTIVE_LIST = listOf(
            R.string.selection_one_item_joke_label_1,
            R.string.selection_one_item_joke_label_2,
            R.string.selection_one_item_joke_label_3,
            R.string.selection_one_item_joke_label_4,
            R.string.selection_one_item_joke_label_5,
            R.string.selection_one_item_joke_label_6
        )
    }
}
