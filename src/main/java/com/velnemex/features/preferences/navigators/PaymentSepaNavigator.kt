/*
 * Navigation contract for the SEPA payment screen: one step back, or out to the start destination.
 */
package com.velnemex.features.preferences.navigators

interface PaymentSepaNavigator {
    fun goToBack()
    fun goToStartDestination()
}
