/*
 * Holds a brand's name and two optional logo image URLs. Gson fills them from JSON through the
 * serialized names, and the class passes between Android components as a Parcelable whose write
 * and read steps must keep the same field order.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerBrand(
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("offer_detail_logo_image_url")
        @Expose
        val offerDetailLogoImageUrl: String?,
        @SerializedName("offer_list_logo_image_url")
        @Expose
        val offerListLogoImageUrl: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(offerDetailLogoImageUrl)
        out.writeString(offerListLogoImageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerBrand> = object : Parcelable.Creator<CustomerBrand> {

            // Reads the strings in the order writeToParcel wrote them. A null name in the parcel
            // throws here, while either URL may come back null.
            override fun createFromParcel(source: Parcel): CustomerBrand = CustomerBrand(source.readString()!!, source.readString(), source.readString())

            override fun newArray(size: Int): Array<CustomerBrand?> = arrayOfNulls(size)
        }
    }
}
