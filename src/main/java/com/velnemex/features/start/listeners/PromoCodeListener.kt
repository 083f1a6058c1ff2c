/*
 * Navigation callbacks a host provides to the promo code screens.
 */
package com.velnemex.features.start.listeners

import com.velnemex.core.models.entities.user.WelcomeOffer

interface PromoCodeListener {
    fun goToNode(nodeId: Long)
    fun goToBack()
    fun goToHome()
    fun goToAnonymousWelcome(welcomeOffer: WelcomeOffer, promoCode: String)
    fun goToWelcomeCodeHelpCenter()
}
