/*
 * Writes a Wallet to an Android Parcel and rebuilds it, and the order of fields in write and read
 * must stay in step. Nullable Booleans go out as a tag int, -1 for null and otherwise 1 followed
 * by 0 or 1. Dates go out as Serializable values. An IdentityCollection keyed by the leading int
 * lets a repeated instance be written once and read back as the same object, and each
 * writeToParcel or CREATOR call starts a fresh collection.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Wallet$$Parcelable`(private val wallet: Wallet): Parcelable, ParcelWrapper<Wallet> {
    override fun getParcel(): Wallet? {
        return wallet
    }

    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(wallet, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmStatic
        fun write(wallet: Wallet, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // Any key other than -1 was handed out earlier in this write, so only the key is
            // emitted and read resolves it to the first instance.
            val key = collection.getKey(wallet)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                val id = collection.put(wallet)
                dest.writeInt(id)
                // The tag tells read whether a value int follows: -1 alone for null, or 1 and then
                // the value.
                if (wallet._clipped == null)
                    dest.writeInt(-1)
                else {
                    dest.writeInt(1)
                    dest.writeInt(if (wallet._clipped!!) 1 else 0)
                }

                dest.writeSerializable(wallet.expiredAt)
                dest.writeSerializable(wallet.hiddenAt)
                // This slot carries the derived isClippable() result, not the raw clippable field,
                // so it is 1 only when clipping was open at the moment of writing.
                dest.writeInt(if (wallet.isClippable()) 1 else 0)
                dest.writeSerializable(wallet.clippableBefore)
                
                // isClipped() turns null into false, so this branch always writes tag 1 and the
                // trailing value is _clipped ?: false.
                if (wallet.isClipped() == null)
                    dest.writeInt(-1)
                else {
                    dest.writeInt(1)
                    dest.writeInt(if (wallet.isClipped()!!) 1 else 0)
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Wallet$$Parcelable`> = object : Parcelable.Creator<`Wallet$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Wallet$$Parcelable` {
                return `Wallet$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Wallet$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, collection: IdentityCollection) : Wallet
        {
            // Return the already read instance when this ID was seen before
            val id = source.readInt()
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return collection.get(id) as Wallet
                }
            }

            val key = collection.reserve()
            
            // The value int is read only for a non-negative tag: ints 1,0 give false, while -1
            // gives null and consumes no second int.
            val _isClipped =
                if (source.readInt() < 0)
                    null
                else
                    source.readInt() == 1
            
            val expiredAt = source.readSerializable() as Date?
            val hiddenAt = source.readSerializable() as Date?
            val clippable = source.readInt() == 1
            val clippableBefore = source.readSerializable() as Date?

            val wallet = com.velnemex.core.models.entities.offers.Wallet(_isClipped, expiredAt, hiddenAt, clippable, clippableBefore)

            // Replaces the reservation with the built object before the trailing read.
            collection.put(key, wallet)
            
            // This trailing value replaces the one passed to the constructor, so a wallet written
            // with _clipped null reads back with false.
            val isClip =
                if (source.readInt() < 0)
                    null
                else
                    source.readInt() == 1
            
            wallet.setClipped(isClip)

            // Cache the instance and ID so we don't read multiple instances
            collection.put(id, wallet)
            return wallet
        }
    }
}
