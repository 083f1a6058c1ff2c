/*
 * Holds a shop record decoded from JSON by kotlinx.serialization that can also be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order. A nullable distance or id list is preceded by a 1/0 presence
 * flag, and each list by its size.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Shop(
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    var distance: Double? = null,
    val address: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val phone: String? = null,
    val hours: List<String>? = null,
    @SerialName("chain")
    val shopChain: ShopChain,
    @SerialName("offer_ids")
    val offerIds: List<Long>? = null,
    @SerialName("verified_offer_ids")
    val verifiedOfferIds: List<Long>? = null
) : Parcelable {
    /**
     * Joins the parts as "address - zip city", for example "1 Main St - 75001 Paris".
     */
    val fullAddress: String
        get() = "$address - $zip $city"

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and it is
     * not parceled: a shop recreated from a Parcel has order 0.
     */
    var order: Int = 0

    /**
     * Returns false for a null offerId or a missing verified list.
     */
    fun isVerifiedForOffer(offerId: Long?): Boolean = offerId in (verifiedOfferIds ?: emptyList())

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // Writes flag 1 then the value, or only flag 0; createFromParcel reads the flag first to
        // decide.
        distance?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(address)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(phone)
        dest.writeStringList(hours)
        // ShopChain writes its own fields inline here, so CREATOR must read it at this same
        // position.
        shopChain.writeToParcel(dest, flags)
        // For ids [5, 7] this writes 1, 2, 5, 7.
        offerIds?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { offerId -> dest.writeLong(offerId) }
        } ?: run {
            dest.writeInt(0)
        }
        verifiedOfferIds?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { offerId -> dest.writeLong(offerId) }
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            override fun createFromParcel(source: Parcel): Shop {
                return Shop(
                    source.readLong(),
                    source.readDouble(),
                    source.readDouble(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readDouble()
                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList(),
                    ShopChain.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // Reads the count, then that many longs in their written order.
                        List(source.readInt()) { source.readLong() }
                    },
                    if (source.readInt() == 0) {
                        null
                    } else {
                        List(source.readInt()) { source.readLong() }
                    }
                )
            }

            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
