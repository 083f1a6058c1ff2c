/*
 * Holds the barcode, its type and the program details for a card being created, so they can be
 * passed between Android components in a Parcel.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyCardCreation(
    val barcode: String, val barcodeType: BarcodeType, val program: LoyaltyProgramCreation
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Unlike LoyaltyCard, the program goes through writeParcelable, which stores its class name
     * ahead of its fields, so the reader must use readParcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcode)
        parcel.writeString(barcodeType.name)
        parcel.writeParcelable(program, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCardCreation> = Creator()
    }

    class Creator : Parcelable.Creator<LoyaltyCardCreation> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCardCreation {
            val barcode = parcel.readString()!!
            val barcodeType = BarcodeType.valueOf(parcel.readString()!!)
            // This class's loader resolves the stored program class name, and a null program in
            // the Parcel fails at the !! check.
            val program = parcel.readParcelable<LoyaltyProgramCreation>(
                LoyaltyCardCreation::class.java.classLoader
            )!!
            return LoyaltyCardCreation(barcode, barcodeType, program)
        }

        override fun newArray(size: Int): Array<LoyaltyCardCreation?> {
            return arrayOfNulls(size)
        }
    }
}
