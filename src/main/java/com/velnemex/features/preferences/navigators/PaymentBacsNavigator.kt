/*
 * Navigation contract for the BACS payment screen: one step back, or out to the start destination.
 */
package com.velnemex.features.preferences.navigators

interface PaymentBacsNavigator {
    fun goToBack()
    fun goToStartDestination()
}
