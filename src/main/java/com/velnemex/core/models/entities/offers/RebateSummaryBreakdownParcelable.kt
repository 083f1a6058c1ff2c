/*
 * Wraps a RebateSummaryBreakdown as an Android Parcelable. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the companion write and read, which must keep one
 * layout: an int key, then before, highlight and after as strings. Within one pass, the collection
 * lets a repeated instance be written as its key alone and read back as the same object.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `RebateSummaryBreakdown$$Parcelable`(private val breakdown: RebateSummaryBreakdown) : Parcelable, ParcelWrapper<RebateSummaryBreakdown> {
    override fun getParcel(): RebateSummaryBreakdown {
        return breakdown
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(breakdown, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RebateSummaryBreakdown$$Parcelable`?> = object : Parcelable.Creator<`RebateSummaryBreakdown$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `RebateSummaryBreakdown$$Parcelable` {
                return `RebateSummaryBreakdown$$Parcelable`(
                    read(parcel, IdentityCollection())
                )
            }

            override fun newArray(size: Int): Array<`RebateSummaryBreakdown$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(
            rebateSummaryBreakdown: RebateSummaryBreakdown, parcel: Parcel, flags: Int,
            identity: IdentityCollection
        ) {
            // getKey returns -1 for an instance not yet seen in this pass; a seen one is written
            // as its earlier key, with no fields after it.
            val id = identity.getKey(rebateSummaryBreakdown)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put registers the instance and returns its new key, which is written ahead of
                // the fields.
                parcel.writeInt(identity.put(rebateSummaryBreakdown))
                parcel.writeString(rebateSummaryBreakdown.before)
                parcel.writeString(rebateSummaryBreakdown.highlight)
                parcel.writeString(rebateSummaryBreakdown.after)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): RebateSummaryBreakdown {
            var rebateSummaryBreakdown: RebateSummaryBreakdown?
            val id = parcel.readInt()
            // A known key was read earlier in this pass; a still-reserved slot means that object
            // is unfinished, so the read throws.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                rebateSummaryBreakdown = identity.get(id) as RebateSummaryBreakdown
            } else {
                // The slot is reserved before the fields are read and is filled below once the
                // object exists.
                val reservation = identity.reserve()
                val before = parcel.readString()
                val highlight = parcel.readString()
                val after = parcel.readString()

                rebateSummaryBreakdown = RebateSummaryBreakdown(before, highlight, after)
                identity.put(reservation, rebateSummaryBreakdown)
                identity.put(id, rebateSummaryBreakdown)
            }
            return rebateSummaryBreakdown
        }
    }
}
