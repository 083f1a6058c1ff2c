/*
 * Writes a LoyaltyCard into an Android Parcel and rebuilds it, as the Parcelable wrapper that
 * Android's CREATOR protocol expects. Each card becomes an identity key, its int id, its code
 * string and its barcode type name, followed by the program block that the LoyaltyCardProgram
 * wrapper writes with the same IdentityCollection. writeToParcel and createFromParcel each start a
 * fresh collection, so repeated objects are shared only within one top-level write or read.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@Suppress("unused")
class `LoyaltyCard$$Parcelable`(private val card: LoyaltyCard) : Parcelable, ParcelWrapper<LoyaltyCard> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LoyaltyCard$$Parcelable`> = object : Parcelable.Creator<`LoyaltyCard$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `LoyaltyCard$$Parcelable` {
                return `LoyaltyCard$$Parcelable`(read(parcel!!, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LoyaltyCard$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(card: LoyaltyCard, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(card)

            if (key != -1) {
                parcel.writeInt(key)
            } else {
                parcel.writeInt(identityCollection.put(card))
                parcel.writeInt(card.id)
                parcel.writeString(card.code)
                parcel.writeString(card.codeType.name)
                `LoyaltyCardProgram$$Parcelable`.write(card.program, parcel, flags, identityCollection)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): LoyaltyCard {
            val identityKey = parcel.readInt()

            if (identityCollection.containsKey(identityKey)) {
                if (identityCollection.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(identityKey) as LoyaltyCard
                }
            } else {
                val reservation = identityCollection.reserve()

                val id = parcel.readInt()
                // The reads must follow write's order: int id, code, type name, then program.
                // Reading them out of order would misalign every later value.
                val code = parcel.readString()
                val codeType = parcel.readString()?.let { BarcodeType.valueOf(it) }
                val program = `LoyaltyCardProgram$$Parcelable`.read(parcel, identityCollection)

                // code!! and codeType!! throw if the parcel carried null for either, because the
                // constructor needs non-null values.
                val entity = LoyaltyCard(id, code!!, codeType!!, program)
                // The reservation is filled so it no longer counts as in progress, and the
                // writer's key is mapped so that later references resolve to this same instance.
                identityCollection.put(reservation, entity)
                identityCollection.put(identityKey, entity)

                return entity
            }
        }
    }

    override fun getParcel(): LoyaltyCard = card

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(card, parcel!!, flags, IdentityCollection())
    }
}
