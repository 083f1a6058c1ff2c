/*
 * Reads and writes the app's appearance theme through a local store.
 * AppearanceThemeLocalStoredMapper converts between the stored form and the domain model in both
 * directions.
 */
package com.velnemex.data.repository

import com.velnemex.data.mapper.AppearanceThemeLocalStoredMapper
import com.velnemex.data.service.local.localStorage.ApplicationAppearanceStoreContract
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

class ApplicationAppearanceRepository(private val applicationAppearanceStore: ApplicationAppearanceStoreContract) : ApplicationAppearanceRepositoryContract {

    override fun getAppearanceTheme(): AppearanceThemeDomain {
        return AppearanceThemeLocalStoredMapper.toDomain(
            applicationAppearanceStore.appearanceTheme.get()
        )
    }

    override fun setAppearanceTheme(appearanceTheme: AppearanceThemeDomain) {
        // The store receives the mapper's stored form, which is the same form getAppearanceTheme
        // converts back.
        applicationAppearanceStore.appearanceTheme.set(AppearanceThemeLocalStoredMapper.fromDomain(appearanceTheme))
    }
}
