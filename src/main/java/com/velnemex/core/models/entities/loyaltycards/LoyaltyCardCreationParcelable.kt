/*
 * Lets a LoyaltyCardCreation cross Android Parcels as a Parcelable wrapper. write stores an
 * identity key, the barcode, the enum name of its type and then the nested program through the
 * LoyaltyProgramCreation wrapper. read takes the same values back in the same order, so the two
 * methods must change together. Both methods share an IdentityCollection, so an object met twice
 * in one pass is written once and is later stored as just its key.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@Suppress("unused")
class `LoyaltyCardCreation$$Parcelable`(private val creation: LoyaltyCardCreation) : Parcelable, ParcelWrapper<LoyaltyCardCreation> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LoyaltyCardCreation$$Parcelable`> = object : Parcelable.Creator<`LoyaltyCardCreation$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel?): `LoyaltyCardCreation$$Parcelable` {
                return `LoyaltyCardCreation$$Parcelable`(read(parcel!!, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LoyaltyCardCreation$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(creation: LoyaltyCardCreation, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this pass. Any other key means only
            // that int is written, and read returns the cached instance for it.
            val key = identityCollection.getKey(creation)

            if (key != -1) {
                parcel.writeInt(key)
            } else {
                parcel.writeInt(identityCollection.put(creation))
                parcel.writeString(creation.barcode)
                // The type is stored as the constant's name; read turns it back with valueOf,
                // which throws on a name the enum lacks.
                parcel.writeString(creation.barcodeType.name)
                `LoyaltyProgramCreation$$Parcelable`.write(creation.program, parcel, flags, identityCollection)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): LoyaltyCardCreation {
            val identityKey = parcel.readInt()

            if (identityCollection.containsKey(identityKey)) {
                if (identityCollection.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(identityKey) as LoyaltyCardCreation
                }
            } else {
                // Reserving a key before reading the children marks this object as under
                // construction, so a child that points back to it hits the reserved-key exception
                // above.
                val reservation = identityCollection.reserve()

                val barcode = parcel.readString()
                val barcodeType = parcel.readString()?.let { BarcodeType.valueOf(it) }
                val program = `LoyaltyProgramCreation$$Parcelable`.read(parcel, identityCollection)

                val entity = LoyaltyCardCreation(barcode!!, barcodeType!!, program)
                identityCollection.put(reservation, entity)
                identityCollection.put(identityKey, entity)

                return entity
            }
        }
    }

    override fun getParcel(): LoyaltyCardCreation = creation

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(creation, parcel!!, flags, IdentityCollection())
    }
}
