/*
 * Decodes user_id and install_id from JSON; neither has a default, so both keys are required.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class Puppet(
    @SerialName("user_id") val userId: Int,
    @SerialName("install_id") val installId: Int,
)
