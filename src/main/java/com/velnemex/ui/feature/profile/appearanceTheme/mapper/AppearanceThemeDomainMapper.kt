/*
 * Converts a domain appearance theme into the matching AppCompat night-mode constant: AUTO follows
 * the system, LIGHT forces day, DARK forces night.
 */
package com.velnemex.ui.feature.profile.appearanceTheme.mapper

import androidx.appcompat.app.AppCompatDelegate

import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

fun AppearanceThemeDomain.toUIItem() = when (this) {
    AppearanceThemeDomain.AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    AppearanceThemeDomain.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
    AppearanceThemeDomain.DARK -> AppCompatDelegate.MODE_NIGHT_YES
}
