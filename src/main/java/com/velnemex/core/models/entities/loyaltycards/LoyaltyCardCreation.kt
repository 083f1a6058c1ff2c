/*
 * Input for creating a loyalty card: the barcode value and type, plus the program to create it
 * under.
 */
package com.velnemex.core.models.entities.loyaltycards

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class LoyaltyCardCreation @ParcelConstructor constructor(
    val barcode: String,
    val barcodeType: BarcodeType,
    val program: LoyaltyProgramCreation
)
