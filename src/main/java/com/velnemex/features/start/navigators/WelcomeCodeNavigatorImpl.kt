/*
 * Implements WelcomeCodeNavigator by forwarding each call to the activity that was current when it
 * was built. Three of its methods cast that activity to IWelcomeCodeNavigationController, so the
 * host activity must implement that interface. The error path does not delegate. It sets a result
 * code on the activity and finishes it.
 */
package com.velnemex.features.start.navigators

import android.app.Activity
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.start.listeners.IWelcomeCodeNavigationController

class WelcomeCodeNavigatorImpl : WelcomeCodeNavigator {
    /**
     * Read once, at construction; the !! throws if no activity is current then, and later calls
     * keep using this instance even after the current activity changes.
     */
    private val activity: Activity = SharedActivityContext.currentActivity!!

    /**
     * The cast throws ClassCastException if the captured activity does not implement
     * IWelcomeCodeNavigationController.
     */
    override fun goToNode(nodeId: Long) {
        (activity as IWelcomeCodeNavigationController).goToNode(nodeId)
    }

    override fun goToWelcomeCodeHelpCenter() {
        (activity as IWelcomeCodeNavigationController).goToWelcomeCodeHelpCenter()
    }

    /**
     * Maps the offer-authentication step onto the controller's goToAnonymousWelcome, passing the
     * offer and code unchanged.
     */
    override fun goToWelcomeOfferAuthentication(
        welcomeOffer: WelcomeOffer,
        promoCode: String,
    ) {
        (activity as IWelcomeCodeNavigationController).goToAnonymousWelcome(welcomeOffer, promoCode)
    }

    override fun goToBackOnError() {
        // Result code reporting a welcome code error to the caller
        activity.setResult(BaseActivity.RESULT_ERROR)
        // Called after setResult so the result is set before the activity closes and is then
        // returned to the caller.
        activity.finish()
    }
}
