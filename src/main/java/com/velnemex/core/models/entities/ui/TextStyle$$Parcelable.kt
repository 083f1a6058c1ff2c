/*
 * Wraps a TextStyle so Parceler can write it to and rebuild it from an Android Parcel.
 * writeToParcel and createFromParcel each start a fresh IdentityCollection and hand off to write
 * and read. Those two must agree on field order: an identity int, then text, then colorInt. An
 * instance already recorded in the collection is written as its int key alone, and read returns
 * the stored instance for that key.
 */
package com.velnemex.core.models.entities.ui

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `TextStyle$$Parcelable`(private val textStyle: TextStyle) : Parcelable, ParcelWrapper<TextStyle> {

    override fun getParcel() = textStyle


    override fun writeToParcel(dest: Parcel, flags: Int) {
        `TextStyle$$Parcelable`.write(textStyle, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<`TextStyle$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `TextStyle$$Parcelable` {
            return `TextStyle$$Parcelable`(
                read(parcel, IdentityCollection())
            )
        }

        @JvmStatic
        fun write(textStyle: TextStyle, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // A key of -1 means this instance has not been written yet.
            val id = collection.getKey(textStyle)
            if (id != -1) {
                parcel.writeInt(id)
                return
            } else {
                parcel.writeInt(collection.put(textStyle))
                parcel.writeString(textStyle.text)
                parcel.writeInt(textStyle.colorInt)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): TextStyle {
            val id = parcel.readInt()
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return collection.get<TextStyle>(id)
            } else {
                // Reserving marks this object as under construction, so an id found still reserved
                // on lookup signals an instance loop.
                val reservation = collection.reserve()
                val text = parcel.readString()!!
                val colorInt = parcel.readInt()
                return TextStyle(text, colorInt)
                    .also {
                    // Both the reservation and the written id map to the new instance, so later
                    // references to that id resolve to it.
                    collection.put(reservation, it)
                    collection.put(id, it)
                }
            }
        }

        override fun newArray(size: Int): Array<`TextStyle$$Parcelable`?> {
            return arrayOfNulls(size)
        }
    }
}
