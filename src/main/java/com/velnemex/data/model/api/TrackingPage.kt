/*
 * Carries a tab, a page and optional string parameters between Android components as a Parcelable.
 * writeToParcel emits the fields in a fixed order, and the parcel constructor reads them back in
 * that same order.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class TrackingPage(val tab: String, val page: String, val params: Map<String, String>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tab)
        dest.writeString(page)
        // An int flag of 0 for null, or 1 followed by the count and the pairs, lets the reader
        // tell a null map from an empty one.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for ((key, value) in params) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were written.
            val params = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                params[parcel.readString()] = parcel.readString()
            }
            // The cast holds because writeToParcel only writes non-null keys and values.
            params as Map<String, String>
        }
    )

    companion object CREATOR : Parcelable.Creator<TrackingPage> {
        override fun createFromParcel(parcel: Parcel): TrackingPage {
            return TrackingPage(parcel)
        }

        override fun newArray(size: Int): Array<TrackingPage?> {
            return arrayOfNulls(size)
        }
    }
}
