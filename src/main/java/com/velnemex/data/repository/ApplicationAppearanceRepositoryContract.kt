/*
 * Declares reading and writing of the app's appearance theme in its domain form.
 */
package com.velnemex.data.repository

import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

interface ApplicationAppearanceRepositoryContract {

    fun getAppearanceTheme(): AppearanceThemeDomain

    fun setAppearanceTheme(appearanceTheme: AppearanceThemeDomain)
}
