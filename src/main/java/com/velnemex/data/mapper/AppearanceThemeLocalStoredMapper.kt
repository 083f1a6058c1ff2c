/*
 * Maps a stored appearance theme string to the domain enum and back. Any unrecognised or empty
 * stored string reads as AUTO. Because each theme is written as its own string, writing a theme
 * and reading it back returns the same theme.
 */
package com.velnemex.data.mapper

import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

object AppearanceThemeLocalStoredMapper {
    /**
     * Public, unlike the other two strings, so callers can refer to the auto value directly.
     */
    const val AUTO_APPEARANCE_THEME_LOCAL_STORED = "Auto"
    private const val DARK_APPEARANCE_THEME_LOCAL_STORED = "Night"
    private const val LIGHT_APPEARANCE_THEME_LOCAL_STORED = "Light"

    fun toDomain(appearanceTheme: String): AppearanceThemeDomain = when (appearanceTheme) {
        DARK_APPEARANCE_THEME_LOCAL_STORED -> AppearanceThemeDomain.DARK
        LIGHT_APPEARANCE_THEME_LOCAL_STORED -> AppearanceThemeDomain.LIGHT
        else -> AppearanceThemeDomain.AUTO
    }

    fun fromDomain(appearanceTheme: AppearanceThemeDomain): String = when (appearanceTheme) {
        AppearanceThemeDomain.DARK -> DARK_APPEARANCE_THEME_LOCAL_STORED
        AppearanceThemeDomain.LIGHT -> LIGHT_APPEARANCE_THEME_LOCAL_STORED
        AppearanceThemeDomain.AUTO -> AUTO_APPEARANCE_THEME_LOCAL_STORED
    }
}
