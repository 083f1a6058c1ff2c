/*
 * Parcels a ProgressStep as an identity int, then from, to and value, and reads it back in that
 * order. writeToParcel and CREATOR each start their own IdentityCollection.
 * `ProgressConfiguration$$Parcelable` calls the static write and read with its shared map instead,
 * so a step object listed twice in a configuration is sent once and restored as one instance.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ProgressStep$$Parcelable`(private val progressStep: ProgressStep) : Parcelable, ParcelWrapper<ProgressStep> {
    override fun getParcel() = progressStep

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcel = parcel, flags = flags, map = IdentityCollection(), progressStep = progressStep)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ProgressStep$$Parcelable`> = object : Parcelable.Creator<`ProgressStep$$Parcelable`> {
            override fun newArray(size: Int): Array<`ProgressStep$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `ProgressStep$$Parcelable` {
                return `ProgressStep$$Parcelable`(read(parcel = parcel, map = IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(progressStep: ProgressStep, parcel: Parcel, flags: Int, map: IdentityCollection) {
            val parcelIdentifier = map.getKey(progressStep)
            // -1 from getKey means this step has not been written yet; any other value is written
            // alone as a reference.
            if (parcelIdentifier != -1) {
                parcel.writeInt(parcelIdentifier)
                return
            }
            parcel.writeInt(map.put(progressStep))
            // The fields go in a fixed order of from, to and value, and read below depends on that
            // order.
            parcel.writeInt(progressStep.from)
            parcel.writeInt(progressStep.to)
            parcel.writeString(progressStep.value)
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): ProgressStep {
            val parcelIdentifier = parcel.readInt()
            // An id that is already registered returns the step built earlier; if that id is only
            // reserved, the step is still being built, and an exception is thrown.
            if (map.containsKey(parcelIdentifier)) {
                if (map.isReserved(parcelIdentifier)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(parcelIdentifier) as ProgressStep
            }
            // The reservation marks this step as being built until it is stored below.
            val reservation = map.reserve()
            val from = parcel.readInt()
            val to = parcel.readInt()
            val value = parcel.readString()
            // A null value string makes the !! throw a NullPointerException.
            val progressStep = ProgressStep(from = from, to = to, value = value!!)
            // Both ids point to the finished step, so later references to it return this object.
            map.put(reservation, progressStep)
            map.put(parcelIdentifier, progressStep)
            return progressStep
        }
    }
}
