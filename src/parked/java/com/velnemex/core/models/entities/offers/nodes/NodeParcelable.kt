/*
 * Copies a Node to and from an Android Parcel field by field. write and read must walk the
 * properties in exactly the same order, because the parcel stores no field names. One
 * IdentityCollection is shared across a whole write or read, so an object reached twice is sent
 * once and afterwards only by its integer key. Nested values such as Offer, Corner and Teaser go
 * through their own $$Parcelable helpers with that same collection. Each nullable Int or Long is
 * preceded by a marker: -1 for null, 1 for present.
 */
package com.velnemex.core.models.entities.offers.nodes

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.geofencing.`Geofencer$$Parcelable`
import com.velnemex.core.models.entities.offers.`AgeRestriction$$Parcelable`
import com.velnemex.core.models.entities.offers.CustomerBrand
import com.velnemex.core.models.entities.offers.`Offer$$Parcelable`
import com.velnemex.core.models.entities.offers.`Teaser$$Parcelable`
import com.velnemex.core.models.entities.offers.`VersionSupportedServer$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one Node so it can be passed as a Parcelable; getParcel returns the wrapped instance.
 */
class `Node$$Parcelable` constructor(private val node: Node?) : Parcelable, ParcelWrapper<Node> {

    override fun getParcel(): Node? {
        return this.node
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Starts a fresh IdentityCollection, so key numbering applies only within this one parcel.
        write(this.node, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Node$$Parcelable`?> = object : Parcelable.Creator<`Node$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `Node$$Parcelable` {
                // Reads with its own fresh IdentityCollection, matching the fresh one that
                // writeToParcel uses.
                return `Node$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Node$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Callers writing a larger object graph pass their shared IdentityCollection, so every
         * reference to the same node maps to one key.
         */
        @JvmStatic
        fun write(node: Node?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // A key other than -1 means this node was already written in the same pass. Only its
            // key is written, and read then returns the earlier instance.
            var nodeId = identityCollection.getKey(node)
            if (nodeId != -1) {
                parcel.writeInt(nodeId)
            } else {

                // The node is registered before its fields are written. Any later write of the
                // same node in this pass, including one from inside its nested values, therefore
                // finds a key and writes only that.
                nodeId = identityCollection.put(node)
                parcel.writeInt(nodeId)

                // VersionSupportedServer
                `VersionSupportedServer$$Parcelable`.write(node!!.versionSupportedServer, parcel, flags, identityCollection)
                // SelfPromo
                `SelfPromo$$Parcelable`.write(node.selfPromo, parcel, flags, identityCollection)

                // String
                parcel.writeString(node.icon)

                // Int
                if (node.section == null) {
                    // For a null section, only the -1 marker is written; read stops after the
                    // marker.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(node.section!!)
                }

                // List<CustomerBrand>
                val customerBrandList = node.customerBrands
                if (customerBrandList == null) {
                    parcel.writeInt(-1)
                } else {
                    // The list size doubles as the null marker: -1 for null, otherwise the number
                    // of CustomerBrand entries that follow. An empty list writes 0 and reads back
                    // as an empty list, not null.
                    parcel.writeInt(customerBrandList.size)
                    for (customerBrand in customerBrandList) {
                        parcel.writeParcelable(customerBrand, flags)
                    }
                }

                // Offer
                `Offer$$Parcelable`.write(node.offer, parcel, flags, identityCollection)
                // Corner
                `Corner$$Parcelable`.write(node.corner, parcel, flags, identityCollection)

                // String
                parcel.writeString(node.portraitImageUrl)

                // String
                parcel.writeString(node.fingerprint)

                // NodeTile
                val tile = node.tile
                // The enum is written by its name and read back with NodeTile.valueOf, so renaming
                // a constant makes parcels that hold the old name unreadable.
                parcel.writeString(tile?.name)

                // Long
                if (node.id == null) {
                    // Long fields use an Int marker followed by a Long value, whereas the Int
                    // fields write their value as a second Int.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(node.id!!)
                }

                // Int
                parcel.writeInt(node.order)

                // String
                parcel.writeString(node.landscapeImageUrl)

                // Int
                if (node.geofencerId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(node.geofencerId!!)
                }

                // String
                parcel.writeString(node.heading)

                // Int
                if (node.priority == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(node.priority!!)
                }

                // Int
                if (node.parentId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(node.parentId!!)
                }

                // Geofencer
                `Geofencer$$Parcelable`.write(node.geofencer, parcel, flags, identityCollection)

                // String
                parcel.writeString(node.name)

                // String
                parcel.writeString(node.publicUrl)

                // String
                parcel.writeString(node.tagline)

                // Long
                if (node.offerId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(node.offerId!!)
                }

                // AgeRestriction
                `AgeRestriction$$Parcelable`.write(node.ageRestriction, parcel, flags, identityCollection)

                // long
                parcel.writeLong(node.lastAgeRestrictionSelectionDate)

                // Teaser
                `Teaser$$Parcelable`.write(node.teaser, parcel, flags, identityCollection)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): Node? {
            // The first Int is the key that write produced, either for a new node or for one
            // already seen.
            val nodeId = parcel.readInt()
            if (identityCollection.containsKey(nodeId)) {
                // A key that is known but still reserved raises ParcelerRuntimeException instead
                // of returning a half-filled instance.
                if (identityCollection.isReserved(nodeId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // Returns the instance already built for this key earlier in the same read.
                    return identityCollection.get(nodeId) as Node?
                }
            } else {
                val node = Node()
                // Registers the new node under a freshly reserved key before any field is read.
                // nodeId itself is bound only after the last field.
                identityCollection.put(identityCollection.reserve(), node)

                // VersionSupportedServer
                node.versionSupportedServer = `VersionSupportedServer$$Parcelable`.read(parcel, identityCollection)
                // SelfPromo
                node.selfPromo = `SelfPromo$$Parcelable`.read(parcel, identityCollection)

                // String
                node.icon = parcel.readString()

                // Int
                var iTemp = parcel.readInt()
                // A negative marker means null and no value follows; otherwise the next Int is the
                // section value.
                node.section = if (iTemp < 0) null else parcel.readInt()

                // List<CustomerBrand>
                iTemp = parcel.readInt()
                val customerBrandList: MutableList<CustomerBrand>?
                if (iTemp < 0) {
                    customerBrandList = null
                } else {
                    // Pre-sized to the count. Each entry is read with this class's class loader
                    // and cast to CustomerBrand, so the parcel must hold exactly that many
                    // entries.
                    customerBrandList = ArrayList(iTemp)
                    for (i in 0 until iTemp) {
                        customerBrandList.add(parcel.readParcelable<Parcelable>(`Node$$Parcelable`::class.java.classLoader) as CustomerBrand)
                    }
                }
                node.customerBrands = customerBrandList

                // Offer
                node.offer = `Offer$$Parcelable`.read(parcel, identityCollection)
                // Corner
                node.corner = `Corner$$Parcelable`.read(parcel, identityCollection)

                // String
                node.portraitImageUrl = parcel.readString()

                // String
                node.fingerprint = parcel.readString()

                // NodeTile
                var sTemp: String? = parcel.readString()
                // valueOf throws IllegalArgumentException when the stored name matches no NodeTile
                // constant.
                node.tile = if (sTemp == null) null else NodeTile.valueOf(sTemp)

                // Long
                node.id = if (parcel.readInt() < 0) null else parcel.readLong()

                // Int
                node.order = parcel.readInt()

                // String
                node.landscapeImageUrl = parcel.readString()

                // Int
                iTemp = parcel.readInt()
                // Same marker scheme as section: negative means null, otherwise the next Int is
                // the value.
                node.geofencerId = if (iTemp < 0) null else parcel.readInt()

                // String
                node.heading = parcel.readString()

                // Int
                iTemp = parcel.readInt()
                node.priority = if (iTemp < 0) null else parcel.readInt()

                // Int
                iTemp = parcel.readInt()
                node.parentId = if (iTemp < 0) null else parcel.readInt()

                // Geofencer
                node.geofencer = `Geofencer$$Parcelable`.read(parcel, identityCollection)

                // String
                node.name = parcel.readString()

                // String
                node.publicUrl = parcel.readString()

                // String
                node.tagline = parcel.readString()

                // Long
                node.offerId = if (parcel.readInt() < 0) null else parcel.readLong()

                // AgeRestriction
                node.ageRestriction = `AgeRestriction$$Parcelable`.read(parcel, identityCollection)

                // long
                node.lastAgeRestrictionSelectionDate = parcel.readLong()

                // Teaser
                node.teaser = `Teaser$$Parcelable`.read(parcel, identityCollection)

                // Binding nodeId here lets any later occurrence of the same key in this read
                // return this same instance.
                identityCollection.put(nodeId, node)
                return node
            }
        }
    }
}
