/*
 * Moves a LottieJson through a Parcel using Parceler's identity tracking. write emits an id and,
 * for an instance not seen before, its json and cache key; read reverses this and returns the
 * already-built instance when an id repeats. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, so repeats are only recognised within one pass.
 */
package com.velnemex.core.models.entities.ui

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LottieJson$$Parcelable`(private val lottieJson: LottieJson) : Parcelable, ParcelWrapper<LottieJson> {

    companion object {

        @JvmStatic
        fun write(lottieJson: LottieJson, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey gives -1 for an instance not yet written; otherwise only its id goes out, so
            // a repeated reference costs one int.
            val id = identityCollection.getKey(lottieJson)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The new id is written before the two strings, in the order read expects.
                parcel.writeInt(identityCollection.put(lottieJson))
                parcel.writeString(lottieJson.json)
                parcel.writeString(lottieJson.cacheKey)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): LottieJson? {
            val id = parcel.readInt()
            when {
                identityCollection.containsKey(id) -> {
                    // A reserved id means that instance is still being built, so the reference is
                    // circular.
                    if (identityCollection.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    } else {
                        return identityCollection.get(id) as LottieJson?
                    }
                }

                else -> {
                    // Reserving a slot before reading marks this instance as in progress for the
                    // loop check above.
                    val reservation = identityCollection.reserve()
                    val json = parcel.readString()
                    val cacheKey = parcel.readString()
                    val lottieJson = LottieJson(json!!, cacheKey!!)
                    identityCollection.put(reservation, lottieJson)
                    // Registered under the parcel's id so later references to the same id resolve
                    // to this object.
                    identityCollection.put(id, lottieJson)
                    return lottieJson
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`LottieJson$$Parcelable`> =
            object : Parcelable.Creator<`LottieJson$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `LottieJson$$Parcelable`(read(parcel, IdentityCollection()) as LottieJson)

                override fun newArray(size: Int) = arrayOfNulls<`LottieJson$$Parcelable`>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(lottieJson, dest, flags, IdentityCollection())
    }

    override fun getParcel(): LottieJson {
        return lottieJson
    }
}
