/*
 * Navigation contract for choosing a payment kind. Each settings route takes a backToProfileHome
 * flag, and the PayPal route returns a Single carrying the launched activity's result.
 */
package com.velnemex.features.preferences.navigators

import android.app.Activity
import io.reactivex.Single
import rx_activity_result2.Result

interface PaymentKindListNavigator {
    fun navigateToSepaBankAccountSettings(backToProfileHome: Boolean)
    fun navigateToBacsBankAccountSettings(backToProfileHome: Boolean)
    fun navigateToCharitySettings(backToProfileHome: Boolean)
    fun backToProfileHome()
    fun navigateToPaypalConnect(): Single<Result<Activity>>
}
