/*
 * Opens the loyalty card screens from one held activity: the full-screen view of a given card and
 * the add-card flow. The companion holds a single instance, and `initialize` must run before
 * `instance` is read, or the lateinit property throws.
 */
package com.velnemex.features.loyaltycards.coordinator

import androidx.fragment.app.FragmentActivity
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardFullScreenActivity
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardsAddProcessActivity

class LoyaltyCardCoordinator(
        private val activity: FragmentActivity
) {

    companion object {
        lateinit var instance: LoyaltyCardCoordinator

        fun initialize(activity: FragmentActivity) {
            instance = LoyaltyCardCoordinator(activity)
        }
    }

    /**
     * Each call starts a new activity from the held activity, passing the card through the
     * target's `newIntent` factory.
     */
    fun showFullScreen(loyaltyCard: LoyaltyCard) {
        activity.startActivity(LoyaltyCardFullScreenActivity.newIntent(activity, loyaltyCard))
    }

    fun startAddCardProcess() {
        activity.startActivity(LoyaltyCardsAddProcessActivity.newIntent(activity))
    }
}
