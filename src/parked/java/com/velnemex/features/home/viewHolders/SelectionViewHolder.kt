/*
 * Shows a selection of offers as a header above a horizontal nested list in the home feed. The
 * factory inflates the layout, attaches one NewSelectionAdapter per holder and adds spacing. bind
 * then refreshes the header and passes the selection's data to that same adapter, which bindList
 * reaches by casting. Each view lookup below calls findViewById again on every access.
 */
package com.velnemex.features.home.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.adapters.NewSelectionAdapter
import com.velnemex.nisxp.home.data.Selection
import com.velnemex.sparrow.atoms.HorizontalSpaceItemDecoration
import android.widget.TextView
import com.velnemex.sparrow.showcase.views.SectionHeaderView

private val View.rvSelectionList: RecyclerView get() = findViewById(R.id.rv_selection_list)
private val View.selectionHeader: SectionHeaderView get() = findViewById(R.id.selection_header)
private val View.tvIncensitive: TextView get() = findViewById(R.id.tv_incensitive)

/**
 * The constructor is private, so every holder comes from from(), which sets the adapter before
 * bindList casts it.
 */
class SelectionViewHolder private constructor(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        private val SELECTION_INCENTIVE_LIST = listOf(
            R.string.selection_one_item_joke_label_1,
            R.string.selection_one_item_joke_label_2,
            R.string.selection_one_item_joke_label_3,
            R.string.selection_one_item_joke_label_4,
            R.string.selection_one_item_joke_label_5,
            R.string.selection_one_item_joke_label_6
        )

        fun from(parent: ViewGroup, offerListViewModel: OfferListViewModel): SelectionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.selection_view, parent, false)
            view.rvSelectionList.adapter = NewSelectionAdapter(offerListViewModel)
            // Tells the nested list that its own size does not depend on its contents, so it can
            // skip a full relayout when update changes the items.
            view.rvSelectionList.setHasFixedSize(true)
            // This runs once per holder at creation because each addItemDecoration call adds
            // another decoration, so calling it on every bind would stack the spacing.
            addItemDecoration(parent, view)
            return SelectionViewHolder(view)
        }

        private fun addItemDecoration(parent: ViewGroup, view: View) {
            // The five dimension resources are rounded to whole pixels by getDimensionPixelOffset
            // before they are passed in.
            view.rvSelectionList.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    parent.context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_l),
                    parent.context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_s),
                    parent.context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_l),
                    parent.context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_s),
                    parent.context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_xxl_4)
                )
            )
        }
    }

    fun bind(item: Selection) {
        bindHeader(item)
        bindList(item)
    }

    private fun bindHeader(selection: Selection) {
        // An empty selection hides the header and clears its secondary text. With three offers,
        // the header shows the offers_count_label plural resolved for a quantity of 3.
        view.selectionHeader.isVisible = selection.data.isNotEmpty()
        if (selection.data.isNotEmpty()) {
            val count = selection.data.size
            val secondaryText = if (count > 0) getAppContext().resources.getQuantityString(R.plurals.offers_count_label, count, count) else ""
            view.selectionHeader.setSecondaryText(secondaryText)
        } else {
            view.selectionHeader.setSecondaryText("")
        }
        // A single offer gets a random incentive label
        if (selection.data.size == 1) {
            // A label is drawn on every bind, so rebinding the same one-offer selection may show a
            // different text.
            view.tvIncensitive.text = view.context.resources.getString(SELECTION_INCENTIVE_LIST.random())
        }
        // For any other size the label is hidden but keeps its last text.
        view.tvIncensitive.isVisible = selection.data.size == 1
    }

    private fun bindList(selection: Selection) {
        (view.rvSelectionList.adapter as NewSelectionAdapter).update(selection.data)
    }
}
