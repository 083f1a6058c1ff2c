/*
 * Defines a loyalty card that is decoded from JSON, with its barcode type under the "code_type"
 * key. It can also be passed through an Android Parcel field by field.
 */
package com.velnemex.data.model.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCard(
    val id: Int,
    val code: String,
    @SerialName("code_type") val codeType: BarcodeType,
    val program: LoyaltyCardProgram
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them. The enum is stored by
     * name, and the program is written inline with no class name, so both methods must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(codeType.name)
        program.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCard> = Creator()
    }

    class Creator : Parcelable.Creator<LoyaltyCard> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no BarcodeType
         * constant, and a null string fails at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): LoyaltyCard {
            return LoyaltyCard(
                id = parcel.readInt(),
                code = parcel.readString()!!,
                codeType = BarcodeType.valueOf(parcel.readString()!!),
                program = parcelableCreator<LoyaltyCardProgram>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyCard?> {
            return arrayOfNulls(size)
        }
    }
}
