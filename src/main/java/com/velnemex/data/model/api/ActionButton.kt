/*
 * Serializable button model whose nullable label carries the RequiredField annotation.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class ActionButton(
    @ValidateContract.RequiredField
    val label: String? = null,
)
