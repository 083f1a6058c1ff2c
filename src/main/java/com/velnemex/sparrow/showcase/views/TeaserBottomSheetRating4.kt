/*
 * Builds a teaser bottom sheet from a title, a second text, a click action that toasts, and 4 as
 * the last argument to configure.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.TeaserBottomSheet

internal class TeaserBottomSheetRating4(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View = TeaserBottomSheet(fragment.requireContext()).configure(
        "Meadowvale Dairy Skyr Cups",
        "Discover only at Northway Market",
        Rating4TeaserDiscoverClickAction(fragment),
        4
    )
}
