/*
 * Holds a shop chain's name and optional image, serializable with kotlinx and passable as a
 * Parcelable, with the Parcel constructor reading fields in the order writeToParcel writes them.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ShopChain(
    val name: String,
    val image: String? = null,
) : Parcelable {
    /**
     * Name is always written from a non-null property, so the !! holds for parcels that
     * writeToParcel produced, while image may read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopChain> {
            override fun createFromParcel(parcel: Parcel): ShopChain {
                return ShopChain(parcel)
            }

            override fun newArray(size: Int): Array<ShopChain?> {
                return arrayOfNulls(size)
            }
        }
    }
}
