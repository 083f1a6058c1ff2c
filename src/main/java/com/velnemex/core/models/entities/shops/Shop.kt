/*
 * Shop is a store record mapped from JSON by Gson that carries its ShopChain and can be sent
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must read and write fields
 * in exactly the same order. Nullable distance and the two id lists are each preceded by an int
 * flag, 0 for absent and 1 for present. The nested ShopChain is written inline by its own
 * writeToParcel and read back at the matching position by ShopChain.CREATOR.
 */
package com.velnemex.core.models.entities.shops

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Shop(
    @SerializedName("id") val id: Long,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("distance") var distance: Double? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("hours") val hours: List<String>? = null,
    @SerializedName("chain") val shopChain: ShopChain,
    @SerializedName("offer_ids") val offerIds: List<Long>? = null,
    @SerializedName("verified_offer_ids") val verifiedOfferIds: List<Long>? = null
) : Parcelable {

    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and the parcel, and
     * a shop rebuilt from a Parcel starts at 0.
     */
    var order: Int = 0

    fun getFullAddress(): String {
        // String templates print null fields as the text "null"; for example address "Main St 1",
        // zip "1234" and city "Lyon" give "Main St 1 - 1234 Lyon".
        return "$address - $zip $city"
    }

    fun isVerifiedForOffer(offerId: Long?): Boolean {
        // Returns false when verifiedOfferIds is null or does not contain offerId.
        return verifiedOfferIds?.contains(offerId) ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        // The flag lets the reader tell a missing distance apart from a real value, since a Parcel
        // double has no null.
        if (distance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(distance!!)
        }
        out.writeString(address)
        out.writeString(zip)
        out.writeString(city)
        out.writeString(phone)
        // Android's writeStringList stores a null list as length -1, and createStringArrayList
        // turns that back into null.
        out.writeStringList(hours)
        shopChain.writeToParcel(out, flags)
        // A present list is written as flag, size, then each id, so [7, 9] becomes 1, 2, 7, 9.
        if (offerIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(offerIds.size)
            offerIds.forEach {
                out.writeLong(it)
            }
        }

        if (verifiedOfferIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(verifiedOfferIds.size)
            verifiedOfferIds.forEach {
                out.writeLong(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): Shop {
                val id = source.readLong()
                val latitude = source.readDouble()
                val longitude = source.readDouble()
                var distance: Double? = null
                // Any nonzero flag means a distance double follows; a zero flag means nothing was
                // written for it.
                if (source.readInt() != 0) {
                    distance = source.readDouble()
                }
                val address = source.readString()
                val zip = source.readString()
                val city = source.readString()
                val phone = source.readString()
                val hours = source.createStringArrayList()
                // The chain's fields sit between hours and the offer-id flag, so they must be
                // consumed here before that flag is read.
                val shopChain = ShopChain.CREATOR.createFromParcel(source)
                var offerIds: MutableList<Long>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    offerIds = ArrayList(size)
                    for (i in 0 until size) {
                        offerIds.add(source.readLong())
                    }
                }
                var verifiedOfferIds: MutableList<Long>? = null
                // Reads this list's own presence flag, size and ids, which sit after the offerIds
                // block.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    verifiedOfferIds = ArrayList(size)
                    for (i in 0 until size) {
                        verifiedOfferIds.add(source.readLong())
                    }
                }
                return Shop(id, latitude, longitude, distance, address, zip, city, phone, hours, shopChain, offerIds, verifiedOfferIds)
            }
        }
    }
}
