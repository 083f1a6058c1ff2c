/*
 * Wraps an EShop so Parceler can pass it through an Android Parcel. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection and hand off to the static write and
 * read. write stores an identity id first, then heading, url and navbarHidden, and read consumes
 * them in that same order. The collection lets an instance that appears more than once in one
 * parcel be written once and later referenced by its id alone.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `EShop$$Parcelable`(private val eShop: EShop) : Parcelable, ParcelWrapper<EShop> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(eShop, dest, flags, IdentityCollection())
    }

    override fun getParcel(): EShop {
        return eShop
    }

    companion object CREATOR : Parcelable.Creator<`EShop$$Parcelable`> {

        @JvmStatic
        fun write(eShop: EShop, dest: Parcel, flags: Int, idCollection: IdentityCollection) {
            // getKey gives -1 for an instance not yet in this collection, so only a first
            // occurrence gets a new id and its fields; a repeat writes just the id.
            val existingId = idCollection.getKey(eShop)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val id = idCollection.put(eShop)
                dest.writeInt(id)

                dest.writeString(eShop.heading)
                dest.writeString(eShop.url)
                // The Boolean travels as an Int, and read treats only 1 as true.
                dest.writeInt(if (eShop.navbarHidden) 1 else 0)
            }
        }

        @JvmStatic
        fun read(src: Parcel, idCollection: IdentityCollection): EShop {
            val id = src.readInt()
            // An id seen before is either a finished instance, which is returned as is, or a
            // reserved slot still being built, which means a reference loop.
            if (idCollection.containsKey(id)) {
                if (idCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return idCollection.get(id) as EShop
                }
            } else {
                // The empty item is registered under a reservation before any field is read, so
                // the slot is marked as in progress during reading.
                val reservation = idCollection.reserve()
                val item = EShop()
                idCollection.put(reservation, item)
                // This must match write's order: heading, url, then the navbarHidden Int.
                item.heading = src.readString()
                item.url = src.readString()
                item.navbarHidden = src.readInt() == 1

                // Registering under the id from the parcel lets later occurrences of that id
                // return this same instance.
                idCollection.put(id, item)
                return item
            }
        }

        override fun createFromParcel(src: Parcel): `EShop$$Parcelable` {
            return `EShop$$Parcelable`(read(src, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`EShop$$Parcelable`?> {
            return arrayOfNulls(size)
        }
    }

}
