/*
 * Maps each A/B test flag to its remote config key string.
 */
package com.velnemex.core.managers

enum class ABTestingKeys(val key: String) {
    BACKGROUND_FETCH_ENABLED("background_fetch_enabled"),
    SHOW_TABBAR_TITLE("show_tabbar_title"),
}
