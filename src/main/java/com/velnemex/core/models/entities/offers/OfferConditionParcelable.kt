/*
 * Turns an OfferCondition into Android Parcel data and back, by hand, in the layout Parceler
 * expects. The wrapper's writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * then call the static write or read. Other wrappers can call those statics with a shared map, so
 * an instance reached twice is written once and restored as the same object. Write and read must
 * keep the same order: identity, heading, content, then the link.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OfferCondition$$Parcelable`(private val offerCondition: OfferCondition) : Parcelable, ParcelWrapper<OfferCondition> {
    override fun getParcel(): OfferCondition {
        return offerCondition
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcel = parcel, flags = flags, map = IdentityCollection(), offerCondition = offerCondition)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`OfferCondition$$Parcelable`> = object : Parcelable.Creator<`OfferCondition$$Parcelable`> {
            // Android calls this to make an array of wrappers, all null, for it to fill.
            override fun newArray(size: Int): Array<`OfferCondition$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `OfferCondition$$Parcelable` {
                return `OfferCondition$$Parcelable`(read(parcel = parcel, map = IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(offerCondition: OfferCondition, parcel: Parcel, flags: Int, map: IdentityCollection) {
            // getKey gives -1 for an instance not yet written; otherwise only its existing id goes
            // into the stream, as a back-reference.
            val parcelIdentifier = map.getKey(offerCondition)
            if (parcelIdentifier != -1) {
                parcel.writeInt(parcelIdentifier)
                return
            }
            parcel.writeInt(map.put(offerCondition))
            parcel.writeString(offerCondition.heading)
            parcel.writeString(offerCondition.content)
            `Link$$Parcelable`.write(offerCondition.link, parcel, flags, map)
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): OfferCondition {
            val parcelIdentifier = parcel.readInt()
            // An id already in the map means this object came earlier in the stream, so the cached
            // instance is returned instead of reading fields.
            if (map.containsKey(parcelIdentifier)) {
                if (map.isReserved(parcelIdentifier)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(parcelIdentifier) as OfferCondition
            }
            // Reserving a slot before the fields are read marks this object as under construction,
            // so a nested reference back to it hits isReserved above and throws instead of
            // recursing forever.
            val reservation = map.reserve()
            // A null heading or content read from the parcel makes the !! throw a
            // NullPointerException.
            val offerCondition = OfferCondition(heading = parcel.readString()!!,
                    content = parcel.readString()!!,
                    link = `Link$$Parcelable`.read(parcel, map))
            // Both the reserved slot and the stream id map to the finished object, so later
            // back-references get this same instance.
            map.put(reservation, offerCondition)
            map.put(parcelIdentifier, offerCondition)
            return offerCondition
        }
    }
}
