/*
 * Parceler wrapper that writes a Corner into an Android Parcel and rebuilds it. Fields travel in a
 * fixed order: instance id, node count and each node, header, footer, background URL. An
 * IdentityCollection passed through the nested writers stores each instance once and writes later
 * references as its id only, so a repeated object comes back as the same instance.
 */
package com.velnemex.core.models.entities.offers.nodes

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Corner$$Parcelable`(private val corner: Corner) : Parcelable, ParcelWrapper<Corner> {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts a fresh identity table, so ids only mean something within
        // this one parcel.
        write(this.corner, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Corner {
        return this.corner
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Corner$$Parcelable`> = object : Parcelable.Creator<`Corner$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Corner$$Parcelable` {
                return `Corner$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Corner$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(corner: Corner, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // -1 means this corner is not written yet; otherwise only its id goes out and read
            // returns the cached instance.
            val hashCode = identity.getKey(corner)
            if (hashCode != -1) {
                parcel.writeInt(hashCode)
                return
            }
            // The field order after the id must match read exactly, or every later value is
            // misread.
            parcel.writeInt(identity.put(corner))
            val nodes = corner.nodes
            if (nodes != null) {
                parcel.writeInt(corner.nodes.size)
                for (`object` in corner.nodes) {
                    `Node$$Parcelable`.write(`object`, parcel, flags, identity)
                }
            } else {
                // -1 marks a null list; read turns any negative count into null.
                parcel.writeInt(-1)
            }
            `CornerHeader$$Parcelable`.write(corner.cornerHeader, parcel, flags, identity)
            `CornerFooter$$Parcelable`.write(corner.cornerFooter, parcel, flags, identity)
            parcel.writeString(corner.backgroundImageUrl)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Corner {
            val parcelableId = parcel.readInt()
            // A reserved id belongs to an object still being built, so it refers to itself through
            // its constructor arguments.
            if (identity.containsKey(parcelableId)) {
                if (identity.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(parcelableId) as Corner
                }
            } else {
                val corner: Corner
                // The slot is reserved before the children are read, so a nested reference back to
                // this corner is caught as a loop.
                val itemReservation = identity.reserve()
                val nodes_size = parcel.readInt()
                val nodes: MutableList<Node>?
                if (nodes_size < 0) {
                    nodes = null
                } else {
                    nodes = ArrayList(nodes_size)
                    for (nodes_i in 0 until nodes_size) {
                        nodes.add(`Node$$Parcelable`.read(parcel, identity))
                    }
                }
                val cornerHeader = `CornerHeader$$Parcelable`.read(parcel, identity)
                val cornerFooter = `CornerFooter$$Parcelable`.read(parcel, identity)
                val backgroundImageUrl = parcel.readString()
                corner = Corner(nodes!!, cornerHeader, cornerFooter, backgroundImageUrl)
                // Registering under both keys lets later references in this parcel resolve to this
                // instance.
                identity.put(itemReservation, corner)
                identity.put(parcelableId, corner)
                return corner
            }
        }
    }
}
