/*
 * Presenter operations for redeeming promo codes: setup, input updates, granting a code and
 * opening help.
 */
package com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter

interface RedeemPromoCodePresenterContract {
    fun setup()

    fun onPromoCodeValueUpdated(code: String?)

    fun grantDefaultPromoCode()

    fun grantPromoCode(code: String)

    fun onMoreDetailsRequested()
}
