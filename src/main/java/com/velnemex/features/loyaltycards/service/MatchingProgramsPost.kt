/*
 * Scanned code and its barcode type, sent under code_type, with no program attached.
 */
package com.velnemex.features.loyaltycards.service

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.loyaltycards.BarcodeType

data class MatchingProgramsPost (
    val code: String,
    @SerializedName("code_type")
    val codeType: BarcodeType
)
