/*
 * Wraps a Breakdown so it can cross an Android Parcel. writeToParcel and CREATOR each use a fresh
 * IdentityCollection and delegate to the static write and read. A shared collection lets a
 * repeated instance be written once. For example, writing Breakdown(3, 1) twice emits its id, 3
 * and 1 the first time, and only the id the second time.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Breakdown$$Parcelable`(private val breakdown: Breakdown) : Parcelable,
    ParcelWrapper<Breakdown> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(breakdown, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Breakdown = breakdown

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Breakdown$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `Breakdown$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`Breakdown$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(breakdown: Breakdown, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // The collection matches instances by identity, not by equal counts, so two separate
            // Breakdown(3, 1) objects are each written in full.
            val existingId = collection.getKey(breakdown)
            // -1 means this instance has not been written yet
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                dest.writeInt(collection.put(breakdown))
                dest.writeInt(breakdown.achieved)
                dest.writeInt(breakdown.pending)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): Breakdown {
            val id = parcel.readInt()
            // A known id returns the instance read earlier, and no ints are consumed.
            if (collection.containsKey(id)) {
                // Reserved but not yet filled means that id is still being built.
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(id) as Breakdown
            } else {
                val reservation = collection.reserve()
                // Reads in the same order write uses; because both values are Int, swapping the
                // order on either side would silently swap the counts.
                val achieved = parcel.readInt()
                val pending = parcel.readInt()
                return Breakdown(achieved, pending).apply {
                    // Storing the Breakdown under the reservation and under the parcel's id lets
                    // later references to that id return this instance.
                    collection.put(reservation, this)
                    collection.put(id, this)
                }
            }
        }
    }
}
