/*
 * Routes from the payment kind list using the activity stored in SharedActivityContext at call
 * time. The SEPA, BACS and charity routes forward their backToProfileHome flag unchanged to that
 * activity's SettingsNavigator. Returning home finishes the activity. PayPal connect is launched
 * through RxActivityResult, so the caller receives its outcome as a reactive result instead of
 * handling onActivityResult itself.
 */
package com.velnemex.features.preferences.navigators

import android.app.Activity
import android.content.Intent
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectActivity
import com.velnemex.ui.feature.profile.SettingsNavigator
import io.reactivex.Single
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

class PaymentKindListNavigatorImpl :
    PaymentKindListNavigator {

    /**
     * Throws NullPointerException when no current activity is stored, so every method here depends
     * on one being set.
     */
    private fun getActivity(): Activity = SharedActivityContext.currentActivity!!
    /**
     * The current activity must implement SettingsNavigator, or this cast throws
     * ClassCastException.
     */
    private fun getNavigator(): SettingsNavigator = getActivity() as SettingsNavigator

    override fun navigateToSepaBankAccountSettings(backToProfileHome: Boolean) {
        getNavigator().showSepaBankAccountSettings(backToProfileHome)
    }

    override fun navigateToBacsBankAccountSettings(backToProfileHome: Boolean) {
        getNavigator().showBacsBankAccountSettings(backToProfileHome)
    }

    override fun navigateToCharitySettings(backToProfileHome: Boolean) {
        getNavigator().showCharitySettings(backToProfileHome)
    }

    override fun backToProfileHome() {
        // Finishing closes the entire current activity, not just the visible screen, so every
        // settings step hosted in it is dropped.
        getActivity().finish()
    }

    override fun navigateToPaypalConnect(): Single<Result<Activity>> {
        // firstOrError turns the result stream into a Single holding the first result, and signals
        // an error if the stream completes without emitting one.
        return RxActivityResult.on(getActivity())
            .startIntent(Intent(getActivity(), PaypalConnectActivity::class.java))
            .firstOrError()
    }
}
