/*
 * Declares the navigation a host activity must implement for welcome code screens;
 * WelcomeCodeNavigatorImpl casts the current activity to this type.
 */
package com.velnemex.features.start.listeners

import com.velnemex.core.models.entities.user.WelcomeOffer

interface IWelcomeCodeNavigationController {
    fun goToNode(nodeId: Long)
    fun goToWelcomeCodeHelpCenter()
    fun goToAnonymousWelcome(welcomeOffer: WelcomeOffer, promoCode: String)
    fun goToBack()
    fun goToHome()
}
