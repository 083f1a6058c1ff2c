/*
 * Declares the contract for checking and assigning welcome-offer codes, and for reading or storing
 * the install-time code, the home-screen welcome-page flag and the assigned offer's node id.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.user.WelcomeOffer

import io.reactivex.Single

interface WelcomeCodeHandler {
    fun checkCode(code: String): Single<WelcomeOffer>
    fun assignWelcomeOffer(code: String): Single<WelcomeOffer>
    fun getInstallWelcomeCode(): String?
    fun setInstallWelcomeCode(promoCode: String?)
    fun isWelcomeCodePageNeededOnHomeOpening(): Boolean
    fun setWelcomeCodePageNeededOnHomeOpening(mustShowWelcomePage: Boolean)
    fun getAssignedWelcomeOfferNodeId(): Long?
}
