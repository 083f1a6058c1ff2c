/*
 * Collects navigation reselections and scrolls the offer list to the top whenever OFFERS is
 * reselected.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import androidx.fragment.app.FragmentActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity

internal suspend fun FragmentActivity.observeNavigationReselection(
    fragment: OfferListFragment
) {
    // The cast throws ClassCastException unless the activity is an AdvancedNavigationActivity.
    ScreenFlowFilter((this as AdvancedNavigationActivity).onNavigationItemReselected)
        .collect(ScreenScrollCollector(fragment))
}
