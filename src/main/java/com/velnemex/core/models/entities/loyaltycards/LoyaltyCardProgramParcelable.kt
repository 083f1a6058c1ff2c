/*
 * Converts a LoyaltyCardProgram to and from an Android Parcel through Parceler's wrapper contract.
 * write emits an identity key, then a presence marker, the id only when one exists, the name, the
 * color as a nested Parcelable and the nullable logo URL. read takes them back in exactly that
 * order. The IdentityCollection passed in is shared with the enclosing card's wrapper, so a
 * program reached twice in one pass is read back as the same object.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import android.os.Parcelable

import com.velnemex.core.models.entities.ui.ColorInt

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@Suppress("unused")
class `LoyaltyCardProgram$$Parcelable`(private val program: LoyaltyCardProgram) : Parcelable, ParcelWrapper<LoyaltyCardProgram> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LoyaltyCardProgram$$Parcelable`> = object : Parcelable.Creator<`LoyaltyCardProgram$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `LoyaltyCardProgram$$Parcelable` {
                return `LoyaltyCardProgram$$Parcelable`(read(parcel!!, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LoyaltyCardProgram$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(program: LoyaltyCardProgram, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(program)

            if (key != -1) {
                parcel.writeInt(key)
            } else {
                parcel.writeInt(identityCollection.put(program))
                // A negative marker stands for a null id
                if (program.id == null) {
                    // For id 7 the parcel gets 1 and then 7; for a null id it gets only -1, so the
                    // reader knows whether a second int follows.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(program.id)
                }
                parcel.writeString(program.name)
                parcel.writeParcelable(program.cardColor, flags)
                parcel.writeString(program.logoUrl)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): LoyaltyCardProgram {
            val identityKey = parcel.readInt()

            if (identityCollection.containsKey(identityKey)) {
                if (identityCollection.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(identityKey) as LoyaltyCardProgram
                }
            } else {
                val reservation = identityCollection.reserve()

                var id: Int? = null
                // Any non-negative marker means an id int follows; the marker itself is then
                // discarded.
                if (parcel.readInt() >= 0) {
                    id = parcel.readInt()
                }
                val name = parcel.readString()
                // This wrapper's class loader is handed to readParcelable so that it can find the
                // ColorInt class when creating the instance.
                val cardColor = parcel.readParcelable<ColorInt>(`LoyaltyCardProgram$$Parcelable`::class.java.classLoader)
                val logoUrl = parcel.readString()

                // name!! and cardColor!! throw on null, while a null logoUrl passes through
                // because that field allows it.
                val entity = LoyaltyCardProgram(id, name!!, cardColor!!, logoUrl)
                identityCollection.put(reservation, entity)
                identityCollection.put(identityKey, entity)

                return entity
            }
        }
    }

    override fun getParcel(): LoyaltyCardProgram = program

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(program, parcel!!, flags, IdentityCollection())
    }
}
