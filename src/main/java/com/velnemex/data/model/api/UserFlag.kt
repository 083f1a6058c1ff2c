/*
 * Describes one feature flag from the API; a missing or null name reads as UserFlagName.UNKNOWN,
 * so name is never null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFlag(
        @SerialName("name")
        private val internalName: UserFlagName? = null,
        @SerialName("activated")
        val isActivated: Boolean? = null,
        val tracking: UserFlagTracking? = null
) {
    val name: UserFlagName
        get() = internalName ?: UserFlagName.UNKNOWN
}
