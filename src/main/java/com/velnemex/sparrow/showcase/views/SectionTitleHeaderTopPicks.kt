/*
 * Supplies a showcase sample of a section title header configured with only a title, which leaves
 * the item's other fields at their defaults. Compare it with the used-offers and subtitle samples,
 * which set more fields.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderView

class SectionTitleHeaderTopPicks(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return SectionTitleHeaderView(fragment.requireContext()).apply {
            configure(
                SectionTitleHeaderUIItem(
                    title = StringSource.String("Top picks"),
                )
            )
        }
    }
}
