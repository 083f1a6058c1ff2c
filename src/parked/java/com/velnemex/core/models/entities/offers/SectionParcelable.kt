/*
 * Wraps a Section as an Android Parcelable. The companion write and read must mirror one layout:
 * key, id flag and long, _headline, node count and nodes, orientation, footer, headline and order.
 * Nodes go through Node$$Parcelable with the same IdentityCollection, so within one pass a shared
 * node is written once and read back as one object.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.offers.nodes.`Node$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Section$$Parcelable`(private val section: Section) : Parcelable, ParcelWrapper<Section> {
    override fun getParcel(): Section {
        return section
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(section, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Section$$Parcelable`?> = object : Parcelable.Creator<`Section$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Section$$Parcelable` {
                return `Section$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Section$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(section: Section, parcel: Parcel, flags: Int,
                  identity: IdentityCollection) {
            // -1 means the section is new to this pass; a seen one is written as its key alone.
            val id = identity.getKey(section)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(section))
                // Flag -1 marks a null id; flag 1 is followed by the long.
                if (section.id == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(section.id!!.toLong())
                }
                parcel.writeString(section._headline)
                // A count of -1 stands for a null list, so an empty list (count 0) stays distinct.
                if (section.nodes == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(section.nodes!!.size)
                    for (node in section.nodes!!) {
                        `Node$$Parcelable`.write(node, parcel, flags, identity)
                    }
                }
                parcel.writeString(section.orientation)
                parcel.writeString(section.footer)
                // The getter writes "" when _headline is null, and read stores this value last.
                parcel.writeString(section.headline)
                parcel.writeInt(section.order)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Section {
            var section: Section
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                section = identity.get(id) as Section
            } else {
                // The slot stays reserved while nodes are read, so a nested read that reaches this
                // section's key before it is built throws.
                val sectionId = identity.reserve()
                val sectionIdValueFlag = parcel.readInt()
                var sectionIdValue: Long? = null
                // Any negative flag reads as null; only the writer's flag of 1 carries a long.
                if (sectionIdValueFlag < 0) {
                    sectionIdValue = null
                } else {
                    sectionIdValue = parcel.readLong()
                }

                val sectionHeadlineValue = parcel.readString()
                // A negative count rebuilds null; otherwise exactly that many nodes are read.
                val sectionNodesSize = parcel.readInt()
                var sectionNodesList: MutableList<Node>?
                if (sectionNodesSize < 0) {
                    sectionNodesList = null
                } else {
                    sectionNodesList = ArrayList(sectionNodesSize)
                    for (i in 0 until sectionNodesSize) {
                        sectionNodesList.add(
                            `Node$$Parcelable`.read(
                                parcel,
                                identity
                            )
                        )
                    }
                }
                val orientation = parcel.readString()

                // Only the constructor fields come before construction; footer, headline and order
                // are set afterwards in write order.
                section = Section(sectionIdValue, sectionHeadlineValue, sectionNodesList, orientation)

                identity.put(sectionId, section)

                section.footer = parcel.readString()
                // This overwrites _headline, so a section sent with a null headline arrives with
                // "" instead of null.
                section.headline = parcel.readString()
                section.order = parcel.readInt()
                identity.put(id, section)
            }
            return section
        }
    }
}
