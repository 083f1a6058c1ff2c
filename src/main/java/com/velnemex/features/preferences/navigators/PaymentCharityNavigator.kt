/*
 * Navigation contract for the charity payment screen: one step back, or out to the navigation
 * root.
 */
package com.velnemex.features.preferences.navigators

interface PaymentCharityNavigator {
    fun goToBack()
    fun goToNavigationRoot()
}
