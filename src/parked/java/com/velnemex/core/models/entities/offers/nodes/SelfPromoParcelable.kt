/*
 * Wraps a SelfPromo as an Android Parcelable that writes its deeplink, kind and interpolations as
 * three nullable strings and reads them back in that order. An IdentityCollection shared through
 * write and read lets a repeated reference go out as its key alone and come back as the same
 * instance.
 */
package com.velnemex.core.models.entities.offers.nodes

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SelfPromo$$Parcelable`(private val promo: SelfPromo) : Parcelable, ParcelWrapper<SelfPromo> {
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(promo, out, flags, IdentityCollection())
    }

    override fun getParcel(): SelfPromo = promo

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SelfPromo$$Parcelable`> = object : Parcelable.Creator<`SelfPromo$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SelfPromo$$Parcelable` {
                return `SelfPromo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SelfPromo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(promo: SelfPromo, parcel: Parcel, mode: Int, collection: IdentityCollection) {
            // -1 means this promo has not been written yet; for a known key only the key is
            // written and the fields are skipped.
            val key = collection.getKey(promo as Any)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(collection.put(promo as Any))

            parcel.writeString(promo.deeplinkString)

            // The kind goes out as its constant name, such as TOTAL_GAIN, not as its JSON name, or
            // as null when it is unset.
            parcel.writeString(promo.type?.name)

            parcel.writeString(promo.interpolations)

        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): SelfPromo {
            val key = parcel.readInt()
            if (collection.containsKey(key)) {
                if (collection.isReserved(key)) {
                    // A reserved key that is still under construction means a reference loop the
                    // constructor call cannot close, so reading fails.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(key) as SelfPromo
            } else {
                val reservation = collection.reserve()

                val deeplinkString: String? = parcel.readString()

                // valueOf maps the name back to a constant and throws for a name that matches no
                // constant.
                val type: SelfPromo.TYPE? = parcel.readString()?.let { SelfPromo.TYPE.valueOf(it) }

                val interpolations: String? = parcel.readString()

                val promo: SelfPromo = SelfPromo(deeplinkString, type, interpolations)
                // Filling both the reservation and the key lets later reads of either one get this
                // instance.
                collection.put(reservation, promo as Any)
                collection.put(key, promo)

                return promo
            }
        }
    }
}
