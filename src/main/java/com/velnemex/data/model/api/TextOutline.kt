/*
 * Serializable heading-and-content pair; both fields default to null yet are marked
 * ValidateContract.RequiredField.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class TextOutline(
    @ValidateContract.RequiredField
    val heading: String? = null,
    @ValidateContract.RequiredField
    val content: String? = null
) : BaseEntity()
