package com.velnemex.helpers

/**
 * Build metadata the app reads at runtime.
 */
interface AppBuildPropertiesProvider {
    fun getVersionName(): String
    fun getBuildType(): String
    fun isDevVariant(): Boolean
    fun isProdVariant(): Boolean
}
