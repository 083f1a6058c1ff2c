/*
 * Flattens DateConditions into an Android Parcel and rebuilds it, using an IdentityCollection that
 * records each object already handled. write stores an int key, then the heading, then hands the
 * labels to DateConditionsLabel$$Parcelable with the same collection; read must take values back
 * in that order. Each top-level writeToParcel or createFromParcel makes a fresh collection, so
 * shared references are kept only within one parcel.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `DateConditions$$Parcelable`(private var dateConditions: DateConditions) : Parcelable, ParcelWrapper<DateConditions> {

    override fun getParcel(): DateConditions = dateConditions

    override fun writeToParcel(out: Parcel, flags: Int) = write(dateConditions, out, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`DateConditions$$Parcelable`> = object : Parcelable.Creator<`DateConditions$$Parcelable`> {

            override fun createFromParcel(`in`: Parcel): `DateConditions$$Parcelable` = `DateConditions$$Parcelable`(read(`in`, IdentityCollection()))

            override fun newArray(size: Int): Array<`DateConditions$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(dateConditions: DateConditions, out: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey returns -1 for an object not yet written. put assigns the next key, which
            // read later uses to find the same instance.
            val id = identityCollection.getKey(dateConditions)
            if (id != -1) {
                // Already written once: only its key is stored
                out.writeInt(id)
            } else {
                out.writeInt(identityCollection.put(dateConditions))
                out.writeString(dateConditions.dateConditionsHeading)
                `DateConditionsLabel$$Parcelable`.write(dateConditions.dateConditionsLabels, out, flags, identityCollection)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityCollection: IdentityCollection): DateConditions {
            val id = `in`.readInt()
            identityCollection?.run {
                // A known key either returns the instance built earlier, so repeated references
                // come back as one object. If its slot is still reserved, the object is being
                // built right now and the read stops.
                if (containsKey(id)) {
                    when {
                        isReserved(id) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                        else -> return get(id) as DateConditions
                    }
                }
            }
            val key = identityCollection.reserve()
            val dateConditions = DateConditions(`in`.readString()!!, `DateConditionsLabel$$Parcelable`.read(`in`, identityCollection))
            identityCollection?.run {
                put(key, dateConditions)
                put(id, dateConditions)
            }
            return dateConditions
        }
    }
}
