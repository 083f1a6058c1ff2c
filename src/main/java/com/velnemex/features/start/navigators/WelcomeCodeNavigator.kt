/*
 * Navigation contract used by welcome code logic, kept apart from any Activity so the logic need
 * not hold one.
 */
package com.velnemex.features.start.navigators

import com.velnemex.core.models.entities.user.WelcomeOffer

interface WelcomeCodeNavigator {
    fun goToNode(nodeId: Long)
    fun goToWelcomeCodeHelpCenter()
    fun goToBackOnError()
    fun goToWelcomeOfferAuthentication(welcomeOffer: WelcomeOffer, promoCode: String)
}
