/*
 * Serializable header with one nullable image, annotated as a required field.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class CornerHeader(
    @field:ValidateContract.RequiredField
    val image: String? = null
) : BaseEntity()
