/*
 * Declares read-only version name, build type and dev or prod variant flags.
 */
package com.velnemex.helpers

interface AppBuildPropertiesProvider {
    val versionName: String
    val buildType: String
    val isDevVariant: Boolean
    val isProdVariant: Boolean
}
