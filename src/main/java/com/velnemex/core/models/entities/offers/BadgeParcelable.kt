/*
 * Wraps a Badge so it can cross an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which can also be called with a
 * shared collection. Write emits an identity id, then key and imageUrl, and read must consume the
 * same values in the same order.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Badge$$Parcelable`(private val badge: Badge) : Parcelable, ParcelWrapper<Badge> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(badge, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Badge = badge

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Badge$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `Badge$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`Badge$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(badge: Badge, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // The collection tracks instances by identity, so writing the same Badge twice emits
            // its fields once and afterwards only its id.
            val existingId = collection.getKey(badge)
            // -1 means this instance has not been written yet
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // put assigns the id; it goes first so that read can check it before consuming any
                // fields.
                dest.writeInt(collection.put(badge))
                dest.writeString(badge.key)
                dest.writeString(badge.imageUrl)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): Badge {
            val id = parcel.readInt()
            // An id already present means this Badge was read earlier from the same parcel, so
            // that instance is returned and no fields are read.
            if (collection.containsKey(id)) {
                // Reserved but not yet filled means that id is still being built.
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(id) as Badge
            } else {
                val reservation = collection.reserve()
                // The `!!` throws if a null string is read; write always writes both properties,
                // and both are non-null types.
                val key = parcel.readString()!!
                val imageUrl = parcel.readString()!!
                return Badge(key, imageUrl).apply {
                    // Storing the Badge under the reserved slot and under the parcel's id lets
                    // later references to that id return this instance.
                    collection.put(reservation, this)
                    collection.put(id, this)
                }
            }
        }
    }
}
