/*
 * Lists the navigation calls that the presenter makes back on the promo-code-granted screen.
 */
package com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.view

import com.velnemex.ui.shared.contract.ViewContract

interface PromoCodeGrantedViewContract : ViewContract {
    fun goToOfferDetailsFromPromoCodeGrantedScreen(nodeId: Long)
    fun onFinish()
}
