/*
 * Wraps a Lifecycle so Parceler can pass it through an Android Parcel. Both writeToParcel and
 * createFromParcel start a fresh IdentityCollection and delegate to the static write and read.
 * write emits an identity id, then the five dates as Serializable values, and read takes them back
 * in the same order. An instance already written in the same parcel is emitted as its id only, and
 * read returns the stored instance for it.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Lifecycle$$Parcelable`(private val lifecycle: Lifecycle) : Parcelable, ParcelWrapper<Lifecycle> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(lifecycle, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Lifecycle {
        return lifecycle
    }

    companion object CREATOR : Parcelable.Creator<`Lifecycle$$Parcelable`> {

        @JvmStatic
        fun write(lifecycle: Lifecycle, dest: Parcel, flags: Int, idCollection: IdentityCollection) {
            // A result of -1 means this instance has not been written yet, so it gets a new id
            // followed by its dates. Otherwise only the earlier id is written.
            val existingId = idCollection.getKey(lifecycle)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val id = idCollection.put(lifecycle)
                dest.writeInt(id)

                // The fixed order here is displayedAt, openedAt, nearClosedAt, closedAt, hiddenAt,
                // and read's constructor arguments rely on it.
                dest.writeSerializable(lifecycle.displayedAt)
                dest.writeSerializable(lifecycle.openedAt)
                dest.writeSerializable(lifecycle.nearClosedAt)
                dest.writeSerializable(lifecycle.closedAt)
                dest.writeSerializable(lifecycle.hiddenAt)
            }
        }

        @JvmStatic
        fun read(src: Parcel, idCollection: IdentityCollection): Lifecycle {
            val id = src.readInt()
            // A reserved id belongs to an instance whose fields are still being read, which
            // signals a reference loop. An unreserved id returns the finished instance.
            if (idCollection.containsKey(id)) {
                if (idCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return idCollection.get(id) as Lifecycle
                }
            } else {
                val reservation = idCollection.reserve()
                // The arguments are evaluated top to bottom, so each readSerializable fills the
                // parameter in the position matching write's order.
                val item = Lifecycle(
                    src.readSerializable() as Date,
                    src.readSerializable() as Date,
                    src.readSerializable() as Date,
                    src.readSerializable() as Date,
                    src.readSerializable() as Date
                )
                // The constructor only runs after all five dates are read, so the item goes into
                // the reserved slot just then and is registered under the parcel id right after.
                idCollection.put(reservation, item)
                idCollection.put(id, item)
                return item
            }
        }

        override fun createFromParcel(src: Parcel): `Lifecycle$$Parcelable` {
            return `Lifecycle$$Parcelable`(read(src, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`Lifecycle$$Parcelable`?> {
            return arrayOfNulls(size)
        }
    }
}
