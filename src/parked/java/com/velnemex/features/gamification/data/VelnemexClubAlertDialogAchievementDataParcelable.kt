/*
 * Lets achievement dialog data travel through an Android Parcel. The wrapper class implements
 * Parcelable by handing writeToParcel and CREATOR to the companion's write and read, and each call
 * starts with a fresh IdentityCollection. write emits an identity key and then the fields, or only
 * the key for an object already written in that call. read follows the same order and reuses
 * instances it has already rebuilt.
 */
package com.velnemex.features.gamification.data

import android.os.Parcel
import android.os.Parcelable

import com.velnemex.core.models.entities.ui.`LottieJson$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VelnemexClubAlertDialogAchievementData$$Parcelable`(private val wrapped: VelnemexClubAlertDialogAchievementData) : Parcelable, ParcelWrapper<VelnemexClubAlertDialogAchievementData> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new collection per top-level write means identity sharing spans only the nested writes
        // of this one call.
        Companion.write(wrapped, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VelnemexClubAlertDialogAchievementData {
        return wrapped
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`VelnemexClubAlertDialogAchievementData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VelnemexClubAlertDialogAchievementData$$Parcelable` {
                return `VelnemexClubAlertDialogAchievementData$$Parcelable`(Companion.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VelnemexClubAlertDialogAchievementData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(data: VelnemexClubAlertDialogAchievementData, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // A key of -1 means this object has not yet been written through this collection.
            val id = collection.getKey(data)
            if (id == -1) {
                // Registers the object and writes its new key first, so a later reference to the
                // same object can be written as just that key.
                parcel.writeInt(collection.put(data))
                // The parcel carries no field names, so this field order must match the
                // constructor argument order in read.
                `LottieJson$$Parcelable`.write(data.lottieJson, parcel, flags, collection)
                parcel.writeString(data.title)
                parcel.writeString(data.description)
                parcel.writeString(data.buttonText)
                parcel.writeParcelable(data.trackingEvent, flags)
            } else {
                // Repeat reference: only the earlier key goes out, and read returns the instance
                // it already built for that key.
                parcel.writeInt(id)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): VelnemexClubAlertDialogAchievementData {
            val id = parcel.readInt()
            run {
                if (collection.containsKey(id)) {
                    // A reserved key belongs to an object still under construction, so meeting it
                    // again means the object reaches itself through its own constructor arguments,
                    // which cannot be resolved.
                    if (collection.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    }
                    return@read collection[id] as VelnemexClubAlertDialogAchievementData
                }
                // Reserving before the fields are read means nested reads that loop back to this
                // object hit the reserved check above.
                val reservation = collection.reserve()
                val data = VelnemexClubAlertDialogAchievementData(`LottieJson$$Parcelable`.read(parcel, collection),
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readParcelable(`VelnemexClubAlertDialogAchievementData$$Parcelable`::class.java.classLoader))
                // Fills the reservation and also maps the key that was read, so later occurrences
                // of id resolve to this same instance.
                collection.put(reservation, data)
                collection.put(id, data)
                return@read data
            }
        }
    }
}
