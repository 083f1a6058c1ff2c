/*
 * A store chain with a required name and optional image, mapped by Gson and sent through an
 * Android Parcel. The name is written before the image, and createFromParcel reads them in that
 * same order.
 */
package com.velnemex.core.models.entities.shops

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopChain(@SerializedName("name") val name: String, @SerializedName("image") val image: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopChain> = object : Parcelable.Creator<ShopChain> {
            override fun newArray(size: Int): Array<ShopChain?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ShopChain {
                // The non-null assertion holds because writeToParcel always writes the non-null
                // name, while a null image round-trips as null.
                val name = source.readString()!!
                val image = source.readString()
                return ShopChain(name, image)
            }
        }
    }
}
