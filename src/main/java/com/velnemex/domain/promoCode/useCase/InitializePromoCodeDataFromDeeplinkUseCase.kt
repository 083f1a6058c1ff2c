/*
 * Records a code that arrives by deeplink: it flags the redeem screen for display and stores the
 * code, which GrantPromoCodeUseCase clears after a grant.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class InitializePromoCodeDataFromDeeplinkUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute(code: String) {
        repository.setShouldShowRedeemPromoCodeScreen(true)
        repository.setPromoCodeFromDeeplink(code)
    }
}
