/*
 * Exposes a build type name and whether it is a production or development variant.
 */
package com.velnemex.helper

interface AppBuildPropertiesProviderContract {
    val buildType: String
    fun isProdVariant(): Boolean
    fun isDevVariant(): Boolean
}
