/*
 * Flattens Description into an Android Parcel and back, sharing one IdentityCollection per
 * top-level call so that an instance met twice is written once and read back as the same object.
 * write emits an int key and, only the first time, heading then content; read takes them in that
 * order.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Description$$Parcelable`(private var description: Description) : Parcelable, ParcelWrapper<Description> {

    override fun getParcel(): Description = description

    override fun writeToParcel(out: Parcel, flags: Int) = write(description, out, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Description$$Parcelable`> = object : Parcelable.Creator<`Description$$Parcelable`> {

            override fun createFromParcel(`in`: Parcel): `Description$$Parcelable` = `Description$$Parcelable`(read(`in`, IdentityCollection()))

            override fun newArray(size: Int): Array<`Description$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(description: Description, out: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val id = identityCollection.getKey(description)
            if (id != -1) {
                // Already written once: only its key is stored
                out.writeInt(id)
            } else {
                // put hands out the next key, and this key is written before the fields because
                // read takes the int first to decide whether fields follow.
                out.writeInt(identityCollection.put(description))
                out.writeString(description.heading)
                out.writeString(description.content)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityCollection: IdentityCollection): Description {
            val id = `in`.readInt()
            identityCollection?.run {
                if (containsKey(id)) {
                    when {
                        isReserved(id) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                        else -> return get(id) as Description
                    }
                }
            }
            // Both heading and content must be non-null in the parcel, or the !! throws. The built
            // instance is then stored under the reserved key and under the id read from the
            // parcel, so later references to that id return this same object.
            val key = identityCollection.reserve()
            val description = Description(`in`.readString()!!, `in`.readString()!!)
            identityCollection?.run {
                put(key, description)
                put(id, description)
            }
            return description
        }
    }
}
