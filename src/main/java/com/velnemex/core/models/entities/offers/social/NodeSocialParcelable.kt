/*
 * Wraps a NodeSocial for Android Parcels, using Parceler's IdentityCollection so an instance is
 * written once and later referenced by id. writeToParcel and CREATOR each start a fresh collection
 * and go through write and read, which must handle values in the same order: id, date, first name,
 * action, rating, offer id, photo.
 */
package com.velnemex.core.models.entities.offers.social

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NodeSocial$$Parcelable`(private var nodeSocial: NodeSocial): Parcelable,ParcelWrapper<NodeSocial> {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`NodeSocial$$Parcelable`> = object : Parcelable.Creator<`NodeSocial$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `NodeSocial$$Parcelable` {
                return `NodeSocial$$Parcelable`(`NodeSocial$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`NodeSocial$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(nodeSocial: NodeSocial, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means this instance has not been written yet in the current collection; a known
            // id is written alone as a back-reference.
            val existingId = identityCollection.getKey(nodeSocial)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            } else {
                val id = identityCollection.put(nodeSocial)
                dest.writeInt(id)
                dest.writeSerializable(nodeSocial.date)
                dest.writeString(nodeSocial.firstName)
                dest.writeString(nodeSocial.actionString)
                // Nullable numbers use a marker int: rating 4 writes 1 then 4, while a null rating
                // writes only -1, so read checks the marker before reading a value.
                if (nodeSocial.rating == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(nodeSocial.rating!!.toInt())
                }

                if (nodeSocial.offerId == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(nodeSocial.offerId!!.toLong())
                }

                dest.writeString(nodeSocial.photo)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): NodeSocial {
            val id = source.readInt()
            val entity: NodeSocial
            // An id already in the collection is a back-reference; if its slot is still only
            // reserved, that instance is mid-construction and cannot be returned.
            if (identityCollection.containsKey(id)) {
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identityCollection.get(id) as NodeSocial
            } else {
                // The new entity is registered before its fields are read, so the reservation is
                // filled as soon as the object exists.
                val reservedId = identityCollection.reserve()
                entity = NodeSocial()
                identityCollection.put(reservedId, entity)
                val date = source.readSerializable() as Date?
                entity.date = date
                var rElement = source.readString()
                entity.firstName = rElement
                rElement = source.readString()
                entity.actionString = rElement
                if (source.readInt() < 0) {
                    entity.rating = null
                } else {
                    entity.rating = source.readInt()
                }

                if (source.readInt() < 0) {
                    entity.offerId = null
                } else {
                    entity.offerId = source.readLong()
                }

                val photo = source.readString()
                entity.photo = photo
                // Also stores the entity under the id read from the parcel, so later
                // back-references with that id resolve to this same object.
                identityCollection.put(id, entity)
                return entity
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new collection per call means repeated references are shared only within this one
        // write.
        `NodeSocial$$Parcelable`.write(nodeSocial, dest!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): NodeSocial {
        return nodeSocial
    }
}
