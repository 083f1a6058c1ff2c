/*
 * Records an opened takeover's deeplink in the repository, whose getDeeplink value the show check
 * compares against.
 */
package com.velnemex.domain.takeover.useCase

import com.velnemex.data.repository.TakeoverRepositoryContract

class SetTakeoverOpenedUseCase(
    private val takeoverRepository: TakeoverRepositoryContract
) {

    fun execute(deeplink: String) {
        takeoverRepository.setDeeplink(deeplink)
    }
}
