/*
 * Writes the welcome-offer-block visibility flag straight to the repository;
 * ShouldShowWelcomeOfferBlockUseCase reads the same value back.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class SetShouldShowWelcomeOfferBlockUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute(shouldShow: Boolean) = repository.setShouldShowWelcomeOfferBlock(shouldShow)
}
