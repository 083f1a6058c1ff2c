/*
 * Declares the two user actions that the promo-code-granted view forwards to its presenter.
 */
package com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter

import com.velnemex.ui.shared.base.BasePresenterContract

interface PromoCodeGrantedPresenterContract : BasePresenterContract {
    fun onDismissScreenButtonTapped()
    fun onOfferDetailsButtonTapped(nodeId: Long)
}
