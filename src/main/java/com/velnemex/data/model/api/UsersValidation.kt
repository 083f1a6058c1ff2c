/*
 * Serializable eligibility result whose JSON key error decodes into information; both fields
 * default when absent.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UsersValidation(
    var eligible: Boolean = false,
    @SerialName("error")
    var information: ApiError? = null
)
