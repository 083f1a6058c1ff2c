/*
 * Returns the promo code saved from a deeplink, as the repository stores it, or null.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class GetStoredPromoCodeUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute(): String? = repository.getPromoCodeFromDeeplink()
}
