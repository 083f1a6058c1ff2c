/*
 * Supplies a showcase sample of a section title header that sets all three text fields used across
 * these samples: a title, a subtitle with an offer count and a supportive line. Each invoke builds
 * a new view from the fragment's context and returns it already configured.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderView

class SectionTitleHeaderUsedOffers(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return SectionTitleHeaderView(fragment.requireContext()).apply {
            configure(
                SectionTitleHeaderUIItem(
                    title = StringSource.String("Used offers"),
                    subtitle = StringSource.String("2 offers"),
                    supportiveText = StringSource.String("Thanks, you've claimed these offers already"),
                )
            )
        }
    }
}
