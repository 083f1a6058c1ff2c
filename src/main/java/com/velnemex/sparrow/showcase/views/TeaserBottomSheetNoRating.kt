/*
 * Builds a teaser bottom sheet from a title, a "Discover" text, a click action that toasts, and
 * null as the last argument.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.TeaserBottomSheet

internal class TeaserBottomSheetNoRating(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View = TeaserBottomSheet(fragment.requireContext()).configure(
        "Meadowvale Dairy Skyr Cups",
        "Discover",
        NoRatingTeaserDiscoverClickAction(fragment),
        null
    )
}
