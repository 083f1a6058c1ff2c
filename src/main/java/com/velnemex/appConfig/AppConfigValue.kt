/*
 * Holds one setting per environment, but value always returns the release entry.
 */
package com.velnemex.appConfig

data class AppConfigValue<ValueType>(val sandbox: ValueType, val staging: ValueType, val plus: ValueType? = null, val release: ValueType) {
    val value: ValueType
        get() = release
}
