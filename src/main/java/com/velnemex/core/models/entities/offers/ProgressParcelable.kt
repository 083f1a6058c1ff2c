/*
 * Writes a Progress into an Android Parcel and rebuilds it, in the layout Parceler uses for its
 * wrappers. writeToParcel and CREATOR each start a fresh IdentityCollection. The static write and
 * read pass that map on to `Breakdown$$Parcelable`, so shared breakdown instances keep their
 * identity. Fields travel as identity, heading, content, done iterations, max iterations, then the
 * breakdown list, and read must take them in that exact order.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Progress$$Parcelable`(private val progress: Progress) : Parcelable, ParcelWrapper<Progress> {
    override fun getParcel(): Progress {
        return progress
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcel = parcel, flags = flags, map = IdentityCollection(), progress = progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Progress$$Parcelable`> = object : Parcelable.Creator<`Progress$$Parcelable`> {
            override fun newArray(size: Int): Array<`Progress$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `Progress$$Parcelable` {
                return `Progress$$Parcelable`(read(parcel = parcel, map = IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(progress: Progress, parcel: Parcel, flags: Int, map: IdentityCollection) {
            // A non-negative key means this Progress was already written into this parcel, so only
            // its id goes out as a reference.
            val parcelIdentifier = map.getKey(progress)
            if (parcelIdentifier != -1) {
                parcel.writeInt(parcelIdentifier)
                return
            }
            parcel.writeInt(map.put(progress))
            parcel.writeString(progress.heading)
            parcel.writeString(progress.content)
            // Nullable Ints carry a presence marker. A doneIterations of 5 writes 1 and then 5,
            // while null writes only -1, so the two cases take different numbers of ints.
            if (progress.doneIterations == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(progress.doneIterations)
            }
            if (progress.maxIterations == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(progress.maxIterations)
            }
            // The breakdown list uses its count in place of a marker, with -1 for null. Three
            // items write 3 and then three Breakdown records.
            if (progress.breakdowns == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(progress.breakdowns.size)
                for (breakdown in progress.breakdowns) {
                    `Breakdown$$Parcelable`.write(breakdown, parcel, flags, map)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): Progress {
            val parcelIdentifier = parcel.readInt()
            if (map.containsKey(parcelIdentifier)) {
                if (map.isReserved(parcelIdentifier)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(parcelIdentifier) as Progress
            }
            // The slot is reserved before any breakdown is read, so a breakdown that leads back to
            // this Progress would trip isReserved and throw.
            val reservation = map.reserve()
            val heading = parcel.readString()
            val content = parcel.readString()
            // The first readInt is the marker. Only when it is not negative is a second int read
            // as the value, which mirrors the marker layout in write.
            val doneIterations = if (parcel.readInt() < 0) null else parcel.readInt()
            val maxIterations = if (parcel.readInt() < 0) null else parcel.readInt()
            val breakdowns: ArrayList<Breakdown>?
            val breakdownsSize = parcel.readInt()
            // A negative count leaves breakdowns null.
            if (breakdownsSize < 0) {
                breakdowns = null
            } else {
                breakdowns = ArrayList<Breakdown>(breakdownsSize)
                for (i in 0 until breakdownsSize) {
                    breakdowns.add(`Breakdown$$Parcelable`.read(parcel, map))
                }
            }
            // The heading and breakdowns must be present: a null string or a negative count makes
            // the !! throw. content, doneIterations and maxIterations may stay null.
            val progress = Progress(heading = heading!!,
                    content = content,
                    doneIterations = doneIterations,
                    maxIterations = maxIterations,
                    breakdowns = breakdowns!!)
            // Both ids are mapped to the finished Progress so later references in the same parcel
            // resolve to this object.
            map.put(reservation, progress)
            map.put(parcelIdentifier, progress)
            return progress
        }
    }
}
