/*
 * Serializable code string plus its BarcodeType, the type under JSON key code_type.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatchingProgramsPost(
    val code: String,
    @SerialName("code_type")
    val codeType: BarcodeType
)
