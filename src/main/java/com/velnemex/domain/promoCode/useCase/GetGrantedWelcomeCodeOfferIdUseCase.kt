/*
 * Exposes the repository's stored welcome-code offer id as a nullable Long, with no extra logic.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.repository.PromoCodeRepositoryContract

class GetGrantedWelcomeCodeOfferIdUseCase(private val repository: PromoCodeRepositoryContract) {
    fun execute(): Long? = repository.getGrantedWelcomeCodeOfferId()
}
