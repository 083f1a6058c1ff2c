/*
 * Shows a section header row in the offers list, with a title, a subtitle and an optional plural
 * "offers count" label. The companion `from` builds a full-width `SectionTitleHeaderView` in code
 * with fixed padding. `bind` turns a `Title` into a `SectionTitleHeaderUIItem` and hands it to the
 * view.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderView
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Title

@Deprecated("Remove after offersList v2")
class SectionTitleHeaderViewHolder(
    private val view: SectionTitleHeaderView,
) : RecyclerView.ViewHolder(view) {

    fun bind(item: Title) {
        // A null or zero count gives an empty supportive text, so no count label appears; for
        // example, count 3 takes the other branch and shows the plural form for 3.
        val valueText = if (item.count == null || item.count == 0) {
            StringSource.String("")
        } else {
            // The count is passed twice: once as the quantity that picks the plural form, and once
            // in the argument list that fills the number into the string.
            StringSource.ResPlurals(R.plurals.offers_count_label, item.count!!, listOf(item.count!!))
        }
        view.configure(
            SectionTitleHeaderUIItem(
                title = item.mainText,
                supportiveText = valueText,
                subtitle = item.subText
            )
        )
    }

    companion object {
        fun from(parent: ViewGroup): SectionTitleHeaderViewHolder {
            val view = SectionTitleHeaderView(parent.context)
            // The width matches the parent and the height wraps the header, so the row stretches
            // across the list.
            view.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The horizontal padding uses spacing_md and the vertical padding uses spacing_xl,
            // which gives the header more room above and below than at the sides.
            view.setPadding(
                view.context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                view.context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_xl),
                view.context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                view.context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_xl)
            )
            return SectionTitleHeaderViewHolder(view)
        }
    }
}
