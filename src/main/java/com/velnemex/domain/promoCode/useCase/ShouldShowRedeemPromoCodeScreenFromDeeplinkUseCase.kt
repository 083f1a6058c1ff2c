/*
 * True only when the redeem-screen flag is set and a deeplink code is still stored; clearing
 * either one, through a grant or a displayed screen, hides it.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute(): Boolean = repository.getShouldShowRedeemPromoCodeScreen() && (null != repository.getPromoCodeFromDeeplink())
}
