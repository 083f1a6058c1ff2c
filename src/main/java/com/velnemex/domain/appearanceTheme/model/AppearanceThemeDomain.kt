/*
 * The three appearance theme values the appearance use cases read and store.
 */
package com.velnemex.domain.appearanceTheme.model

enum class AppearanceThemeDomain {
    AUTO,
    DARK,
    LIGHT
}
