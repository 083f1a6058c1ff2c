/*
 * Clears the redeem-screen flag once the screen is shown, so the screen is not offered again until
 * a new deeplink sets the flag.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class RedeemPromoCodeScreenHasBeenDisplayedUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute() = repository.setShouldShowRedeemPromoCodeScreen(false)
}
