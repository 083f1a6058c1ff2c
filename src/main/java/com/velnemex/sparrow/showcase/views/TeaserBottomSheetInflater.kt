/*
 * Builds a TeaserBottomSheet with a fixed title and button label, passing a
 * Rating1TeaserDiscoverClickAction tied to the fragment and the value 1.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.TeaserBottomSheet

class TeaserBottomSheetInflater(val fragment: ActionsListFragment) :
    () -> View {

    override fun invoke(): View {
        return TeaserBottomSheet(fragment.requireContext()).configure(
            "Meadow Farm Yogurt",
            "Discover",
            Rating1TeaserDiscoverClickAction(fragment),
            1
        )
    }

}
