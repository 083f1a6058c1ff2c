/*
 * Puts a VersionSupportedServer into an Android Parcel and rebuilds it, writing the version string
 * and the strategy name in a fixed order. A Parceler IdentityCollection, keyed by the int written
 * first, lets a repeated instance be written once and read back as the same object. A reserved
 * slot during reading catches an instance that refers to itself before construction. Each
 * writeToParcel or CREATOR call starts its own collection.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VersionSupportedServer$$Parcelable`(private val versionSupportedServer: VersionSupportedServer) : Parcelable, ParcelWrapper<VersionSupportedServer> {
    override fun getParcel(): VersionSupportedServer? {
        return versionSupportedServer
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(versionSupportedServer, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmStatic
        fun write(versionSupportedServer: VersionSupportedServer, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // -1 means this instance is new to the collection; any other key was assigned earlier
            // in the same write, so only that key is emitted.
            val key = collection.getKey(versionSupportedServer)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                val id = collection.put(versionSupportedServer)
                dest.writeInt(id)
                dest.writeString(versionSupportedServer.androidVersion)
                // The enum goes in by constant name, so read needs valueOf with the same names; a
                // name that matches no constant makes valueOf throw IllegalArgumentException.
                dest.writeString(versionSupportedServer.unsupportedVersionsStrategy.name)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`VersionSupportedServer$$Parcelable`?> = object : Parcelable.Creator<`VersionSupportedServer$$Parcelable`?> {
            override fun createFromParcel(source: Parcel): `VersionSupportedServer$$Parcelable` {
                return `VersionSupportedServer$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VersionSupportedServer$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, collection: IdentityCollection) : VersionSupportedServer
        {
            val id = source.readInt()
            // A reserved id means construction of this instance has not finished, so returning it
            // would hand back nothing usable.
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return collection.get(id) as VersionSupportedServer
                }
            }

            // Reserve first so any nested read of this id during construction lands in the loop
            // check above.
            val key = collection.reserve()
            // Fields come back in the order write emitted them: version string, then strategy
            // name.
            val androidVersion = source.readString()
            val unsupportedVersionsStrategyString = source.readString()
            
            // A null name maps to null here, and the non-null constructor parameter then makes the
            // !! below throw NullPointerException. write always emits a name because the property
            // cannot be null.
            val unsupportedVersionsStrategy =
                when (unsupportedVersionsStrategyString) {
                    null -> null
                    else -> UnsupportedVersionsStrategy.valueOf(unsupportedVersionsStrategyString)
                }
            
            val versionSupportedServer = VersionSupportedServer(androidVersion, unsupportedVersionsStrategy!!)
            // Replacing the reservation and adding the writer's id lets later references by either
            // number return this object.
            collection.put(key, versionSupportedServer)
            collection.put(id, versionSupportedServer)
            return versionSupportedServer
        }
    }
}
