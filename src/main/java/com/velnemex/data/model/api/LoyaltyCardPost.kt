/*
 * Request body for posting a loyalty card: the code, its type as "code_type", and the program
 * encoded by LoyaltyProgramInputSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.data.mapper.LoyaltyProgramInputSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCardPost(
    val code: String,
    @SerialName("code_type") val codeType: BarcodeType,
    @Serializable(with = LoyaltyProgramInputSerializer::class)
    val program: LoyaltyProgramInput
)
