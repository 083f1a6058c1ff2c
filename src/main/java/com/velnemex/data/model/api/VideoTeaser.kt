/*
 * Holds a teaser video URL that can be both JSON-serialized and passed through Android Parcels.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VideoTeaser(
    @ValidateContract.RequiredField
    val url: String? = null
) : BaseEntity(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // Must match createFromParcel: exactly one string, possibly null, is written and then read
        // back in that order.
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTeaser> = object : Parcelable.Creator<VideoTeaser> {
            override fun createFromParcel(parcel: Parcel): VideoTeaser {
                return VideoTeaser(parcel.readString())
            }

            override fun newArray(size: Int): Array<VideoTeaser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
