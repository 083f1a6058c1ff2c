/*
 * Sends every navigation selection, unfiltered, to CarouselAutoScrollCollector; the receiver must
 * be an AdvancedNavigationActivity.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import androidx.fragment.app.FragmentActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity

internal suspend fun FragmentActivity.observeNavigationSelection(fragment: OfferListFragment) {
    (this as AdvancedNavigationActivity)
        .onNavigationItemSelected
        .collect(CarouselAutoScrollCollector(fragment))
}
