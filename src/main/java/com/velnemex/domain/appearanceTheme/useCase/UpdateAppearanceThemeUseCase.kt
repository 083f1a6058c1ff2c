/*
 * Stores a new appearance theme by passing it straight to the appearance repository contract, with
 * no validation here; execute returns whatever setAppearanceTheme returns.
 */
package com.velnemex.domain.appearanceTheme.useCase

import com.velnemex.data.repository.ApplicationAppearanceRepositoryContract
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

class UpdateAppearanceThemeUseCase(
    private val applicationAppearanceRepository: ApplicationAppearanceRepositoryContract
) {
    fun execute(appearanceTheme: AppearanceThemeDomain) = applicationAppearanceRepository.setAppearanceTheme(appearanceTheme)
}
