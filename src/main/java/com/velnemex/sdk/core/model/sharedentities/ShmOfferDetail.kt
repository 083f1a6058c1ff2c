/*
 * Carries an offer's activation state, purchase condition, type, availability text, expiry date
 * and expiring-soon flag through Android Parcels. writeToParcel and createFromParcel handle the
 * six values in the same order, with OfferType stored as its constant name in the middle, so
 * changing the order on one side misaligns every later read.
 */
package com.velnemex.sdk.core.model.sharedentities

import android.os.Parcel
import android.os.Parcelable

data class ShmOfferDetail(
    val isActivated: Boolean,
    val purchaseCondition: String?,
    val offerType: OfferType,
    val availabilityDescription: String?,
    val expirationDate: String,
    val isExpiringSoon: Boolean
) : Parcelable {
    enum class OfferType : Parcelable {
        COUPON, CONTINUITY;

        companion object CREATOR : Parcelable.Creator<OfferType> {
            /**
             * A null string fails the !! check and an unknown name makes valueOf throw, so
             * renaming a constant breaks parcels written with the old name.
             */
            override fun createFromParcel(parcel: Parcel): OfferType =
                OfferType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<OfferType?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isActivated) 1 else 0)
        parcel.writeString(purchaseCondition)
        offerType.writeToParcel(parcel, flags)
        parcel.writeString(availabilityDescription)
        parcel.writeString(expirationDate)
        parcel.writeInt(if (isExpiringSoon) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShmOfferDetail> {
        override fun createFromParcel(parcel: Parcel): ShmOfferDetail =
            ShmOfferDetail(
                parcel.readInt() != 0,
                parcel.readString(),
                OfferType.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<ShmOfferDetail?> = arrayOfNulls(size)
    }
}
