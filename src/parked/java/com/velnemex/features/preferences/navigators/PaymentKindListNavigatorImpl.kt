package com.velnemex.features.preferences.navigators

import android.app.Activity
import android.content.Intent
import com.velnemex.SharedActivityContext
import com.velnemex.core.authentication.PaypalConnectActivity
import com.velnemex.features.profile.navigators.GlobalSettingsNavigator
import io.reactivex.Single
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

class PaymentKindListNavigatorImpl :
    PaymentKindListNavigator {

    /**
     * Throws if no activity is current, so calls must happen while a screen is shown.
     */
    private fun getActivity(): Activity = SharedActivityContext.getCurrentActivity()!!
    /**
     * The current activity must implement GlobalSettingsNavigator, or this cast throws
     * ClassCastException.
     */
    private fun getNavigator(): GlobalSettingsNavigator = getActivity() as GlobalSettingsNavigator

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
        getActivity().finish()
    }

    override fun navigateToPaypalConnect(): Single<Result<Activity>> {
        // Only the first activity result is kept. If the result stream completes without one, the
        // Single fails with NoSuchElementException.
        return RxActivityResult.on(getActivity())
            .startIntent(Intent(getActivity(), PaypalConnectActivity::class.java))
            .firstOrError()
    }
}
