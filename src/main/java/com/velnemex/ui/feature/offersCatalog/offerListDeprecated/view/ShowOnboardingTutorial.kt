/*
 * Marks the onboarding tutorial as shown, logs its display event, then calls the suspending
 * showSuspended with the child fragment manager.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.ui.feature.offersCatalog.tutorial.view.OnboardingTutorialBottomSheetDialog

internal suspend fun OfferListFragment.showOnboardingTutorial() {
    // The flag is set before the dialog opens, so an interrupted display still counts as shown.
    dataStore.hasShownOnboardingTutorial.set(
        true
    )
    trackingHelper.logEvent(TrackingEventType.Action.Onboarding.TutorialDisplayed)
    OnboardingTutorialBottomSheetDialog.showSuspended(
        childFragmentManager
    )
}
