/*
 * Flattens CarouselItem into an Android Parcel and back under Parceler's identity scheme. Each
 * top-level call gets a new IdentityCollection. write emits an int key and, for an unseen item,
 * the id as a long followed by name, deep link and image URL; read rebuilds in exactly that order.
 * An item referenced twice in one parcel is written once and returns as one shared instance.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CarouselItem$$Parcelable`(private var carouselItem: CarouselItem) : Parcelable, ParcelWrapper<CarouselItem> {

    override fun getParcel(): CarouselItem = carouselItem

    override fun writeToParcel(dest: Parcel, flags: Int) = write(carouselItem, dest, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CarouselItem$$Parcelable`> = object : Parcelable.Creator<`CarouselItem$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `CarouselItem$$Parcelable` = `CarouselItem$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`CarouselItem$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(carouselItem: CarouselItem, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val id = identityCollection.getKey(carouselItem)
            if (id != -1) {
                // Already written once: only its key is stored
                dest.writeInt(id)
            } else {
                dest.writeInt(identityCollection.put(carouselItem))
                // The long must stay first after the key, since read passes readLong straight into
                // the constructor's id before the three strings.
                dest.writeLong(carouselItem.id)
                dest.writeString(carouselItem.name)
                dest.writeString(carouselItem.deepLinkUrl)
                dest.writeString(carouselItem.imageUrl)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): CarouselItem {
            val id = source.readInt()
            identityCollection?.run {
                if (containsKey(id)) {
                    when {
                        // A reserved but unfilled slot means this item is still under
                        // construction, which the message attributes to an instance loop, so
                        // reading stops with an exception.
                        isReserved(id) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                        else -> return get(id) as CarouselItem
                    }
                }
            }
            val key = identityCollection.reserve()
            // Each string goes through !!, so a parcel holding a null name, deep link or image URL
            // throws here.
            val carouselItem = CarouselItem(source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!)
            identityCollection?.run {
                put(key, carouselItem)
                put(id, carouselItem)
            }
            return carouselItem
        }
    }
}
