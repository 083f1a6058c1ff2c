/*
 * Wraps a Link so Parceler can pass it through an Android Parcel. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection and delegate to the static write and
 * read. write emits an identity id, then url and label, and read reads them in that order into the
 * constructor. An instance already present in the same parcel is written and read as its id alone.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Link$$Parcelable`(private val link: Link) : Parcelable, ParcelWrapper<Link> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(link, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Link {
        return link
    }

    companion object CREATOR : Parcelable.Creator<`Link$$Parcelable`> {

        @JvmStatic
        fun write(link: Link?, dest: Parcel, flags: Int, idCollection: IdentityCollection) {
            // -1 marks a Link not yet written in this collection. Only then are a new id and its
            // two strings written.
            val existingId = idCollection.getKey(link)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val id = idCollection.put(link)
                dest.writeInt(id)

                // url must precede label, because read passes the strings to the constructor in
                // this order.
                dest.writeString(link!!.url)
                dest.writeString(link.label)
            }
        }

        @JvmStatic
        fun read(src: Parcel, idCollection: IdentityCollection): Link? {
            val id = src.readInt()
            // A reserved id means the instance is still being built, which is a loop. An
            // unreserved one returns the already read Link.
            if (idCollection.containsKey(id)) {
                if (idCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return idCollection.get(id) as Link?
                }
            } else {
                val reservation = idCollection.reserve()
                // Both strings are asserted non-null, matching the non-null url and label of Link.
                val item = Link(
                    src.readString()!!,
                    src.readString()!!
                )
                idCollection.put(reservation, item)
                idCollection.put(id, item)
                return item
            }
        }

        override fun createFromParcel(src: Parcel): `Link$$Parcelable` {
            // read's nullable result is asserted non-null before being wrapped.
            return `Link$$Parcelable`(read(src, IdentityCollection())!!)
        }

        override fun newArray(size: Int): Array<`Link$$Parcelable`?> {
            return arrayOfNulls(size)
        }
    }
}
