/*
 * Wraps a WebStore so it can be put into an Android Parcel, writing its fields in one fixed order
 * and reading them back in that same order. write and read share an IdentityCollection that maps
 * each instance to an integer key. An instance already seen in the same pass is sent as its key
 * alone and is rebuilt as the same object. CREATOR starts read with a fresh collection, and
 * writeToParcel starts write the same way.
 */
package com.velnemex.core.models.entities.offers

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WebStore$$Parcelable`(webStore: WebStore) : Parcelable, ParcelWrapper<WebStore> {

    private val webStore: WebStore

    init {
        this.webStore = webStore
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        write(this.webStore, out, flags, IdentityCollection())
    }

    override fun getParcel(): WebStore {
        return this.webStore
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`WebStore$$Parcelable`> = object : Parcelable.Creator<`WebStore$$Parcelable`> {
            override fun createFromParcel(source: android.os.Parcel): `WebStore$$Parcelable` {
                return `WebStore$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WebStore$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: android.os.Parcel, repo: IdentityCollection): WebStore {
            val identity = parcel.readInt()
            // A known key means the instance was already handled in this pass. If the key is only
            // reserved, the object is still being built, so the read stops with an exception.
            if (repo.containsKey(identity)) {
                if (repo.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repo.get<WebStore>(identity)
            }
            // The slot is reserved before the fields are read, which marks this instance as under
            // construction until the put calls below.
            val reservedKey = repo.reserve()
            val name = parcel.readString()

            val image = parcel.readString()

            val urlDisplay = parcel.readString()

            val urlLink = parcel.readString()
            // A negative marker stands for a null flag
            var webviewEnabled: Boolean? = null
            if (parcel.readInt() >= 0) {
                // Any stored value other than 1 reads as false.
                webviewEnabled = parcel.readInt() == 1
            }

            // A null string for name throws here, because name is declared non-null.
            val instance = WebStore(name!!, image, urlDisplay, urlLink, webviewEnabled)
            repo.put(reservedKey, instance)
            // Both the reserved slot and the key from the stream point to the finished instance,
            // so later references to that key resolve to it.
            repo.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: WebStore, parcel: android.os.Parcel, flags: Int, repo: IdentityCollection) {
            // A key of -1 means this instance has not been written in this pass yet.
            val identity = repo.getKey(instance)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The new key from put goes first so that read can register the instance. The
                // fields then follow in exactly the order read expects.
                parcel.writeInt(repo.put(instance))
                parcel.writeString(instance.name)
                parcel.writeString(instance.image)
                parcel.writeString(instance.urlDisplay)
                parcel.writeString(instance.urlLink)
                val webviewEnabled = instance.webviewEnabled
                // Example: null writes -1, true writes 1 then 1, and false writes 1 then 0.
                if (webviewEnabled == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (webviewEnabled) 1 else 0)
                }
            }
        }
    }

}
