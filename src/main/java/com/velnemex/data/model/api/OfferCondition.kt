/*
 * Serializable offer condition: heading and content carry the RequiredField annotation, while link
 * is optional and defaults to null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class OfferCondition (

    @ValidateContract.RequiredField
    val heading: String? = null,

    @ValidateContract.RequiredField
    val content: String? = null,

    val link: Link? = null

) : BaseEntity ()
