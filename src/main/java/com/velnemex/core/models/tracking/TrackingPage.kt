/*
 * Carries a tab, a page and an optional string map through an Android Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them: tab, page, a 0/1
 * presence flag, then a count and key-value pairs.
 */
package com.velnemex.core.models.tracking

import android.os.Parcel
import android.os.Parcelable

data class TrackingPage(val tab: String,val page: String, val params: Map<String, String> ? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt()==0) null else mutableMapOf<String,String>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tab)
        parcel.writeString(page)
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(params.size)
            // Two entries are written as count 2, then key1, value1, key2, value2.
            params.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingPage> {
            override fun createFromParcel(parcel: Parcel): TrackingPage {
                return TrackingPage(parcel)
            }

            override fun newArray(size: Int): Array<TrackingPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
