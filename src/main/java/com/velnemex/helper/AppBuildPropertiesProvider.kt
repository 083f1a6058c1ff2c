/*
 * Reports a fixed build flavour name and maps it to production or development flags.
 */
package com.velnemex.helper

import com.velnemex.data.model.exception.InvalidEnvironmentException

class AppBuildPropertiesProvider : AppBuildPropertiesProviderContract {

    override val buildType: String = "envRelease"

    /**
     * Release and plus count as production. Any unknown name throws InvalidEnvironmentException
     * here and in isDevVariant.
     */
    override fun isProdVariant() = when (buildType) {
        "envRelease" -> true
        "envPlus" -> true
        "envStaging" -> false
        "envSandbox" -> false
        "envSdk" -> false
        else -> throw InvalidEnvironmentException(buildType)
    }

    override fun isDevVariant() = when (buildType) {
        "envRelease" -> false
        "envPlus" -> false
        "envStaging" -> true
        "envSandbox" -> true
        "envSdk" -> true
        else -> throw InvalidEnvironmentException(buildType)
    }
}
