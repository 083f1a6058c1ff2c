/*
 * Gson-serialized body pairing a scanned code and its barcode type with the loyalty program it
 * belongs to.
 */
package com.velnemex.features.loyaltycards.service

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.loyaltycards.BarcodeType

data class LoyaltyCardPost(
    val code: String,
    @SerializedName("code_type")
    val codeType: BarcodeType,
    val program: LoyaltyProgramInput
)
