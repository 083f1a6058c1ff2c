/*
 * Builds a full-width section header row in code and fills it with a primary and an optional
 * secondary text. newViewHolder creates a SectionTitleHeaderView with vertical padding, and
 * bindViewHolder casts the holder's itemView back to that type to configure it.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.sdk.R
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderView
import com.velnemex.ui.shared.base.BaseViewHolder

class SectionTitleHeaderBinder : DeprecatedAbstractCellItemsBinder<SectionTitleHeaderBinder.ViewHolder, SectionTitleHeaderBinder.Data>() {

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * secondaryText defaults to null and becomes the subtitle, so a header can have a title only.
     */
    data class Data(
        val primaryText: StringSource,
        val secondaryText: StringSource? = null
    )

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            SectionTitleHeaderView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // Padding is spacing_md above and below and zero at the sides, so the header spans
                // the row's full width.
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.spacing_md),
                    0,
                    resources.getDimensionPixelSize(R.dimen.spacing_md)
                )
            }
        )
    }

    /**
     * The cast holds only for holders made by newViewHolder here; a holder wrapping any other view
     * would throw a ClassCastException.
     */
    override fun bindViewHolder(holder: ViewHolder, data: Data, position: Int) = with(holder.itemView as SectionTitleHeaderView) {
        configure(
            SectionTitleHeaderUIItem(
                title = data.primaryText,
                subtitle = data.secondaryText
            )
        )
    }
}
