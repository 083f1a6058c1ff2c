/*
 * Holds fixed build metadata and sorts the build type into production or development. The two
 * flags map the same known names in opposite directions and throw InvalidEnvironmentException for
 * any other name.
 */
package com.velnemex.helpers

import com.velnemex.data.model.exception.InvalidEnvironmentException

class BuildConfigAppBuildPropertiesProvider : AppBuildPropertiesProvider {

    override val buildType: String = "envRelease"

    override val versionName: String = "7.4.0"

    /**
     * With buildType "envRelease", this returns true and isDevVariant returns false. A name
     * missing from both when-lists makes either getter throw rather than default.
     */
    override val isProdVariant: Boolean
        get() = when (buildType) {
            "envSandbox" -> false
            "envStaging" -> false
            "envSdk" -> false
            "envRelease", "envReleaseInternal", "envPlus" -> true
            else -> throw InvalidEnvironmentException(buildType)
        }

    override val isDevVariant: Boolean
        get() = when (buildType) {
            "envSandbox" -> true
            "envStaging" -> true
            "envSdk" -> true
            "envRelease", "envReleaseInternal", "envPlus" -> false
            else -> throw InvalidEnvironmentException(buildType)
        }
}
