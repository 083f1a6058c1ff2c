/*
 * Wraps a SlideshowImage as an Android Parcelable. The Parcelable entry points each start a fresh
 * IdentityCollection and hand off to the companion write and read, which share one layout: an int
 * key, then image, imageThumbnail and caption as strings. An instance already seen in the pass is
 * written as its key only and read back as the earlier object.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `SlideshowImage$$Parcelable`(private val image: SlideshowImage) : Parcelable, ParcelWrapper<SlideshowImage> {
    override fun getParcel(): SlideshowImage {
        return image
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(image, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SlideshowImage$$Parcelable`?> = object : Parcelable.Creator<`SlideshowImage$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `SlideshowImage$$Parcelable` {
                return `SlideshowImage$$Parcelable`(
                    read(parcel, IdentityCollection())
                )
            }

            override fun newArray(size: Int): Array<`SlideshowImage$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(slideshowImage: SlideshowImage, parcel: Parcel, flags: Int,
                  identity: IdentityCollection) {
            // -1 from getKey marks an instance new to this pass; otherwise only the earlier key is
            // written.
            val id = identity.getKey(slideshowImage)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(slideshowImage))
                parcel.writeString(slideshowImage.image)
                parcel.writeString(slideshowImage.imageThumbnail)
                parcel.writeString(slideshowImage.caption)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): SlideshowImage {
            var slideshowImage: SlideshowImage
            val id = parcel.readInt()
            // A still-reserved key belongs to an unfinished read, so the read throws.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                slideshowImage = identity.get(id) as SlideshowImage
            } else {
                // Reserving first keeps this key marked as under construction until the put calls
                // after the constructor.
                val slideshowImageId = identity.reserve()
                val imageValue = parcel.readString()
                val imageThumbnailValue = parcel.readString()
                val captionValue = parcel.readString()

                // image and imageThumbnail are non-null in the constructor, so a null string for
                // either in the parcel ends in a NullPointerException here; caption may stay null.
                slideshowImage = SlideshowImage(imageValue!!, imageThumbnailValue!!, captionValue)

                identity.put(slideshowImageId, slideshowImage)
                identity.put(id, slideshowImage)
            }
            return slideshowImage
        }
    }
}
