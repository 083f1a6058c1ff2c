/*
 * Carries a Lottie animation's JSON text together with its cache key and lets both be passed
 * through a Parcel as two strings, written and read in the same order.
 */
package com.velnemex.ui.shared.model

import android.os.Parcel
import android.os.Parcelable

class LottieJson(val json: String, val cacheKey: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LottieJson> {
        override fun createFromParcel(parcel: Parcel): LottieJson {
            // Reads must follow the order in writeToParcel, json first and then cacheKey; the !!
            // throws if either string comes back null.
            val json = parcel.readString()!!
            val cacheKey = parcel.readString()!!

            return LottieJson(json, cacheKey)
        }

        override fun newArray(size: Int): Array<LottieJson?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json)
        parcel.writeString(cacheKey)
    }
}
