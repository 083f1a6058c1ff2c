/*
 * Writes and reads a ReportPost field by field in one fixed order, so write and read must change
 * together. An IdentityCollection gives each instance an integer id. The first time an instance
 * appears, its id is written followed by its fields; after that, only the id is written. CREATOR
 * and writeToParcel each start a fresh collection.
 */
package com.velnemex.core.models.entities.reports

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ReportPost$$Parcelable`(private val reportPost: ReportPost) : Parcelable, ParcelWrapper<ReportPost> {
    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<`ReportPost$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ReportPost$$Parcelable` = `ReportPost$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int): Array<`ReportPost$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(post: ReportPost, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // A result of -1 means this collection has not written the post yet.
            val existing = collection.getKey(post)
            if (existing != -1) parcel.writeInt(existing) else {
                parcel.writeInt(collection.put(post))

                parcel.writeString(post.key)
                parcel.writeString(post.templateKey)
                parcel.writeString(post.originType.name)
                parcel.writeLong(post.originId)
                parcel.writeString(post.reportedType?.name)
                // The nullable id is written as a marker: 1 followed by the long when present, or
                // -1 alone when null.
                post.reportedId?.let{ parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(-1)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): ReportPost {
            val id = parcel.readInt()
            if (collection.containsKey(id)) {
                // A reserved id belongs to a post that is still being built further up the call
                // chain, so it cannot be returned.
                if (collection.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return collection.get(id) as ReportPost
            }

            // The slot is reserved before the fields are read, so a reference back to this post
            // hits the isReserved check.
            val reservation = collection.reserve()

            val key = parcel.readString()
            val templateKey = parcel.readString()
            // Enums are stored by name, and valueOf throws if the name is unknown.
            val originType = parcel.readString()?.let{ OriginType.valueOf(it) }
            val originId = parcel.readLong()
            val reportedType = parcel.readString()?.let{ ReportedType.valueOf(it) }
            // This reads the marker written by write. For example, 1 followed by 42 gives 42, and
            // -1 gives null with no long read.
            val reportedId = if(parcel.readInt() < 0) null else parcel.readLong()

            val post = ReportPost(key!!, templateKey!!, originType!!, originId, reportedType, reportedId)

            // The post is stored under both the reserved slot and the parcel id, so later
            // references to that id resolve to it.
            collection.put(reservation, post)
            collection.put(id, post)

            return post
        }
    }
    override fun getParcel() = reportPost
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(reportPost, parcel, flags, IdentityCollection())
}
