/*
 * Serializable price made of four mutable text parts, each null by default but marked as a
 * required field for contract validation.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    @ValidateContract.RequiredField
    var before: String? = null,
    @ValidateContract.RequiredField
    var highlight: String? = null,
    @ValidateContract.RequiredField
    var strikethrough: String? = null,
    @ValidateContract.RequiredField
    var after: String? = null,
) : BaseEntity()
