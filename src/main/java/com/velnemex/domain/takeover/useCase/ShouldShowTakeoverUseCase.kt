/*
 * Decides whether to show a takeover: true only for a non-null deeplink differing from the stored
 * one.
 */
package com.velnemex.domain.takeover.useCase

import com.velnemex.data.repository.TakeoverRepositoryContract

class ShouldShowTakeoverUseCase(
    private val takeoverRepository: TakeoverRepositoryContract
) {

    fun execute(deeplink: String?): Boolean {
        if(deeplink == null) {
            return false
        }
        val openedDeeplink = takeoverRepository.getDeeplink()
        // Nothing stored also yields true.
        return (openedDeeplink == null || openedDeeplink != deeplink)
    }
}
