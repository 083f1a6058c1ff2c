/*
 * Puts a Throttling into an Android Parcel and rebuilds it, handling its one date field by hand.
 * Both directions track instances in a Parceler IdentityCollection. The writer emits an integer id
 * first, and emits the field only the first time an instance is seen. The reader mirrors this and
 * reserves a slot while it builds an instance, so a reference back to an unfinished instance is
 * caught. writeToParcel and CREATOR each start a fresh collection, so reuse by id only works
 * within one call.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Throttling$$Parcelable`(private val throttling: Throttling) : Parcelable, ParcelWrapper<Throttling> {
    override fun getParcel(): Throttling? {
        return throttling
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(throttling, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmStatic
        fun write(throttling: Throttling, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // A key other than -1 means this instance was already written into this collection, so
            // only its key goes out and read resolves it to the same object.
            val key = collection.getKey(throttling)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                val id = collection.put(throttling)
                dest.writeInt(id)
                // Written as Serializable, which also carries null, and read must take it back at
                // the same position.
                dest.writeSerializable(throttling.throttledUntil)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Throttling$$Parcelable`?> = object : Parcelable.Creator<`Throttling$$Parcelable`?> {
            override fun createFromParcel(source: Parcel): `Throttling$$Parcelable` {
                return `Throttling$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Throttling$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, collection: IdentityCollection) : Throttling
        {
            val id = source.readInt()
            // A known id is either a finished instance to reuse, or a reserved slot, which means
            // an instance refers back to itself before its constructor has run.
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return collection.get(id) as Throttling
                }
            }

            // Reserve before reading fields so that nested references to the instance being built
            // hit the reserved branch above.
            val key = collection.reserve()
            val throttledUntil = source.readSerializable() as Date?
            val throttling = com.velnemex.core.models.entities.offers.Throttling(throttledUntil)
            // Both the reserved key and the writer's id map to the new object, so later references
            // by either number resolve to it.
            collection.put(key, throttling)
            collection.put(id, throttling)
            return throttling
        }
    }
}
