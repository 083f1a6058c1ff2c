/*
 * Supplies a showcase sample of a section title header with a title and an offer-count subtitle
 * but no supportive text. It sits between the title-only sample and the full used-offers sample.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderView

class SectionTitleHeaderWithSubtitles(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return SectionTitleHeaderView(fragment.requireContext()).apply {
            configure(
                SectionTitleHeaderUIItem(
                    title = StringSource.String("My Selection"),
                    subtitle = StringSource.String("6 offers"),
                )
            )
        }
    }
}
