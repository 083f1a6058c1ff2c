/*
 * Holds one social record decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * nullable properties and reading the date through DateSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let a payload that lacks any key still decode; rating is the only property without
 * the RequiredField mark.
 */
@Serializable
data class NodeSocial(
    @ValidateContract.RequiredField()
    @SerialName("offer_id")
    val offerId: Long? = null,

    @ValidateContract.RequiredField()
    @SerialName("first_name")
    val firstName: String? = null,

    @ValidateContract.RequiredField()
    @SerialName("photo")
    val photo: String? = null,

    @ValidateContract.RequiredField()
    @SerialName("date")
    @Serializable(with = DateSerializer::class)
    val date: Date? = null,

    @SerialName("rating")
    val rating: Int? = null
) : BaseEntity()
