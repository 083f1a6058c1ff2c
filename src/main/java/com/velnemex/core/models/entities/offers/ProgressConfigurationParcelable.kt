/*
 * Hand-written Parcelable wrapper for ProgressConfiguration, in Parceler's layout. Top-level
 * parcelling goes through writeToParcel or CREATOR, each with a new IdentityCollection. The static
 * write and read pass that one map down to `ProgressStep$$Parcelable`, so a step instance that
 * appears more than once is sent once. The stream holds the identity, total, step count and then
 * each step, and read must take them in exactly that order.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ProgressConfiguration$$Parcelable`(private val progressConfiguration: ProgressConfiguration) : Parcelable, ParcelWrapper<ProgressConfiguration> {
    override fun getParcel(): ProgressConfiguration {
        return progressConfiguration
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcel = parcel, flags = flags, map = IdentityCollection(), progressConfiguration = progressConfiguration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ProgressConfiguration$$Parcelable`> = object : Parcelable.Creator<`ProgressConfiguration$$Parcelable`> {
            override fun newArray(size: Int): Array<`ProgressConfiguration$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `ProgressConfiguration$$Parcelable` {
                return `ProgressConfiguration$$Parcelable`(read(parcel = parcel, map = IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(progressConfiguration: ProgressConfiguration, parcel: Parcel, flags: Int, map: IdentityCollection) {
            val parcelIdentifier = map.getKey(progressConfiguration)
            // An instance already in the map is sent as its id alone; read recognises it because
            // that id is already registered on its side.
            if (parcelIdentifier != -1) {
                parcel.writeInt(parcelIdentifier)
                return
            }
            parcel.writeInt(map.put(progressConfiguration))
            parcel.writeInt(progressConfiguration.total)
            // A count of -1 stands for a null list. A list of two steps writes 2, followed by two
            // step records that each start with their own identity int.
            if (progressConfiguration.steps == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(progressConfiguration.steps.size)
                for (step in progressConfiguration.steps) {
                    `ProgressStep$$Parcelable`.write(step, parcel, flags, map)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): ProgressConfiguration {
            val parcelIdentifier = parcel.readInt()
            // A known id returns the object built earlier, unless it is still reserved, which
            // means a loop back into an object not yet finished.
            if (map.containsKey(parcelIdentifier)) {
                if (map.isReserved(parcelIdentifier)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(parcelIdentifier) as ProgressConfiguration
            }
            // The reservation is taken before the steps are read, so a nested read that points
            // back to this configuration throws rather than recursing.
            val reservation = map.reserve()
            val total = parcel.readInt()
            val steps: ArrayList<ProgressStep>?
            val stepsSize = parcel.readInt()
            // Any negative count reads as a null list, matching the -1 that write emits.
            if (stepsSize < 0) {
                steps = null
            } else {
                steps = ArrayList<ProgressStep>(stepsSize)
                for (i in 0 until stepsSize) {
                    steps.add(`ProgressStep$$Parcelable`.read(parcel, map))
                }
            }
            // A null list from a negative count makes the !! throw a NullPointerException, because
            // the constructor takes a non-null list.
            val progressConfiguration = ProgressConfiguration(total = total, steps = steps!!)
            // Registering the object under both the reservation and the stream id lets later
            // back-references return this same configuration.
            map.put(reservation, progressConfiguration)
            map.put(parcelIdentifier, progressConfiguration)
            return progressConfiguration
        }
    }
}
