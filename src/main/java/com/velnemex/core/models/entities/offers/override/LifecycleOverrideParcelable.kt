/*
 * Wraps a LifecycleOverride as an Android Parcelable that writes its five dates as serializables
 * and reads them back in the same order. An IdentityCollection tracks the instances already
 * written or read, so a repeated reference goes out as its key alone and comes back as the same
 * object. writeToParcel and CREATOR each start a fresh collection, while write and read take one
 * so that an enclosing object can share it.
 */
package com.velnemex.core.models.entities.offers.override

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LifecycleOverride$$Parcelable`(private val lifecycleOverride: LifecycleOverride) : Parcelable, ParcelWrapper<LifecycleOverride> {
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(lifecycleOverride, out, flags, IdentityCollection())
    }

    override fun getParcel(): LifecycleOverride = lifecycleOverride

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LifecycleOverride$$Parcelable`> = object : Parcelable.Creator<`LifecycleOverride$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LifecycleOverride$$Parcelable` {
                return `LifecycleOverride$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LifecycleOverride$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(lifecycleOverride: LifecycleOverride, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // getKey gives -1 for an instance not yet in the collection; for a known instance only
            // the earlier key is written and the fields are skipped, and read matches this by
            // returning the stored instance.
            val key = collection.getKey(lifecycleOverride as Any)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(collection.put(lifecycleOverride as Any))

            // The fields go out in this fixed order and each may be null; read must consume them
            // in exactly the same order.
            parcel.writeSerializable(lifecycleOverride.displayedAt)

            parcel.writeSerializable(lifecycleOverride.openedAt)

            parcel.writeSerializable(lifecycleOverride.nearClosedAt)

            parcel.writeSerializable(lifecycleOverride.closedAt)

            parcel.writeSerializable(lifecycleOverride.hiddenAt)

        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): LifecycleOverride {
            val key = parcel.readInt()
            // A key that is reserved but not yet filled means the object is still being built
            // further up the stack, and the constructor call cannot resolve that, so reading
            // stops.
            if (collection.containsKey(key)) {
                if (collection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(key) as LifecycleOverride
            } else {
                val reservation = collection.reserve()

                val displayedAt: Date? = parcel.readSerializable() as Date?

                val openedAt: Date? = parcel.readSerializable() as Date?

                val nearClosedAt: Date? = parcel.readSerializable() as Date?

                val closedAt: Date? = parcel.readSerializable() as Date?

                val hiddenAt: Date? = parcel.readSerializable() as Date?

                val lifecycleOverride: LifecycleOverride = LifecycleOverride(displayedAt, openedAt, nearClosedAt, closedAt, hiddenAt)
                // The finished instance goes into both the reservation slot and the written key,
                // so later references to either resolve to it.
                collection.put(reservation, lifecycleOverride as Any)
                collection.put(key, lifecycleOverride)

                return lifecycleOverride
            }
        }
    }
}
