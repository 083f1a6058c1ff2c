/*
 * A saved loyalty card: its id, its barcode value, the barcode type (which Gson reads from JSON
 * key code_type) and its program.
 */
package com.velnemex.core.models.entities.loyaltycards

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class LoyaltyCard @ParcelConstructor constructor(
    val id: Int,
    val code: String,
    @SerializedName("code_type")
    val codeType: BarcodeType,
    val program: LoyaltyCardProgram
)
