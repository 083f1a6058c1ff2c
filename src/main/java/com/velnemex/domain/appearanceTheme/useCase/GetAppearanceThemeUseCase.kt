/*
 * Reads the current appearance theme by delegating straight to the injected appearance repository
 * contract, adding no logic or caching of its own.
 */
package com.velnemex.domain.appearanceTheme.useCase

import com.velnemex.data.repository.ApplicationAppearanceRepositoryContract
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

class GetAppearanceThemeUseCase(
    private val applicationAppearanceRepository: ApplicationAppearanceRepositoryContract
) {
    fun execute(): AppearanceThemeDomain = applicationAppearanceRepository.getAppearanceTheme()
}
