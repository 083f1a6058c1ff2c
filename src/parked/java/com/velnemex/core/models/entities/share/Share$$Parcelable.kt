/*
 * Lets a Share travel through an Android Parcel by way of the Parceler library. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass it to write and read. write and read
 * store the object in a fixed order: a handle, then title, then outline, then the private message,
 * public message, common and tracking-event parts, each through its own wrapper. The handle lets
 * an instance already handled in the same pass be stored as a back-reference instead of being
 * written again. read must consume the fields in exactly the order write produced them.
 */
package com.velnemex.core.models.entities.share

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Share$$Parcelable`(private val share: Share) : Parcelable, ParcelWrapper<Share> {

    override fun getParcel(): Share {
        return share
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write gets a new IdentityCollection, so handles are shared only within
        // this one pass.
        write(share, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Share$$Parcelable`> = object : Parcelable.Creator<`Share$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Share$$Parcelable` {
                return `Share$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Share$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: Share?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this pass; otherwise only its
            // handle is written and its fields are skipped.
            val existingHandle = identity.getKey(`object`)
            if (existingHandle != -1) {
                parcel.writeInt(existingHandle)
            } else {
                // put registers the instance and returns its new handle, which is written before
                // the fields so that read can look it up.
                parcel.writeInt(identity.put(`object`))
                // The fields follow the parameter order of the Share constructor, and the nested
                // wrappers get the same identity so that shared parts are written once.
                parcel.writeString(`object`!!.title)
                parcel.writeString(`object`.outline)
                `PrivateMessageShare$$Parcelable`.write(`object`.privateMessage, parcel, flags, identity)
                `PublicMessageShare$$Parcelable`.write(`object`.publicMessage, parcel, flags, identity)
                `CommonShare$$Parcelable`.write(`object`.common, parcel, flags, identity)
                `ShareTrackingEvent$$Parcelable`.write(`object`.trackingEvent, parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Share {
            val parcelableHandle = parcel.readInt()
            // A handle that is already known is either a finished instance, which is returned as
            // is, or a reserved slot whose object is still being built, which means an instance
            // loop.
            if (identity.containsKey(parcelableHandle)) {
                return if (identity.isReserved(parcelableHandle)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identity.get(parcelableHandle) as Share
                }
            } else {
                // A slot is reserved before the nested parts are read, and it is filled only once
                // the Share is built.
                val key = identity.reserve()
                // Both strings must be non-null, because the !! throws if the parcel holds null
                // for either of them.
                val `object` = Share(parcel.readString()!!, parcel.readString()!!, `PrivateMessageShare$$Parcelable`.read(parcel, identity), `PublicMessageShare$$Parcelable`.read(parcel, identity), `CommonShare$$Parcelable`.read(parcel, identity), `ShareTrackingEvent$$Parcelable`.read(parcel, identity))
                identity.put(key, `object`)
                // The instance is stored under both the reserved key and the handle from the
                // parcel, so later back-references in this pass resolve to the same instance.
                identity.put(parcelableHandle, `object`)
                return `object`
            }
        }
    }
}
