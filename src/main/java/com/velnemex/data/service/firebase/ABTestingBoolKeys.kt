/*
 * Lists the boolean Remote Config keys, each mapped to its config key string.
 */
package com.velnemex.data.service.firebase

enum class ABTestingBoolKeys(override val key: String): ABTestingKeysContract {
    BACKGROUND_FETCH_ENABLED("background_fetch_enabled")
}
