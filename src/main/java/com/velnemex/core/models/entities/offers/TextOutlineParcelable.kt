/*
 * Wraps a TextOutline as an Android Parcelable. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and defer to the companion write and read, which share one layout: an int
 * key, then heading and content as strings. An instance repeated within a pass is written as its
 * key only and read back as the first object.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `TextOutline$$Parcelable`(private val outline: TextOutline) : Parcelable, ParcelWrapper<TextOutline> {
    override fun getParcel(): TextOutline {
        return outline
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(outline, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`TextOutline$$Parcelable`?> = object : Parcelable.Creator<`TextOutline$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `TextOutline$$Parcelable` {
                return `TextOutline$$Parcelable`(
                    read(parcel, IdentityCollection())
                )
            }

            override fun newArray(size: Int): Array<`TextOutline$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(textOutline: TextOutline, parcel: Parcel, flags: Int,
                  identity: IdentityCollection) {
            // A key other than -1 means the instance was written earlier in this pass, so only
            // that key goes out.
            val id = identity.getKey(textOutline)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(textOutline))
                parcel.writeString(textOutline.heading)
                parcel.writeString(textOutline.content)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): TextOutline {
            var textOutline: TextOutline?
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A still-reserved key belongs to an object whose read has not finished, so the
                // read throws.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                textOutline = identity.get(id) as TextOutline
            } else {
                // The slot is reserved before the strings are read and is filled once the object
                // is built.
                val textOutlineId = identity.reserve()
                val headingValue = parcel.readString()
                val contentValue = parcel.readString()

                // Both fields are non-null, so a null string for either in the parcel throws a
                // NullPointerException.
                textOutline = TextOutline(headingValue!!, contentValue!!)

                identity.put(textOutlineId, textOutline)
                identity.put(id, textOutline)
            }
            return textOutline
        }
    }
}
