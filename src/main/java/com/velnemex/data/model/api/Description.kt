/*
 * Serializable heading and content pair extending BaseEntity, with both fields marked
 * RequiredField.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class Description(

    @ValidateContract.RequiredField
    val heading: String,

    @ValidateContract.RequiredField
    val content: String

) : BaseEntity()
