/*
 * Steps back with a back press. Reaches the navigation root by finishing the current activity.
 * Both act on SharedActivityContext's activity and throw if none is stored.
 */
package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.ui.feature.application.SharedActivityContext

class PaymentCharityNavigatorImpl :
    PaymentCharityNavigator {

    private fun getActivity(): Activity = SharedActivityContext.currentActivity!!

    override fun goToBack() {
        getActivity().onBackPressed()
    }

    override fun goToNavigationRoot() {
        getActivity().finish()
    }
}
