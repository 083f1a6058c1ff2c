/*
 * Reads the stored welcome-offer-block visibility flag, the value that
 * SetShouldShowWelcomeOfferBlockUseCase writes.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class ShouldShowWelcomeOfferBlockUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute(): Boolean = repository.getShouldShowWelcomeOfferBlock()
}
