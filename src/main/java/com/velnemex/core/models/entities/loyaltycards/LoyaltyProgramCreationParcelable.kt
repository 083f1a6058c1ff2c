/*
 * Wraps any LoyaltyProgramCreation for parceling when the caller holds only the sealed type. write
 * stores an identity handle and then hands the value to LoyaltyProgramCreationConverter, which
 * nests the subtype's own Parcelable. read takes the handle, and then the converter reads that
 * nested Parcelable back. The subtype wrappers start their own fresh collections, so handles here
 * and inside the nested value are numbered separately.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoyaltyProgramCreation$$Parcelable`(private var loyaltyProgramCreation: LoyaltyProgramCreation) : Parcelable,
	ParcelWrapper<LoyaltyProgramCreation> {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		write(loyaltyProgramCreation, dest, flags, IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun getParcel(): LoyaltyProgramCreation? {
		return loyaltyProgramCreation
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<`LoyaltyProgramCreation$$Parcelable`> = object : Parcelable.Creator<`LoyaltyProgramCreation$$Parcelable`> {

				override fun createFromParcel(parcel: Parcel): `LoyaltyProgramCreation$$Parcelable` {
					return `LoyaltyProgramCreation$$Parcelable`(read(parcel, IdentityCollection()))
				}

				override fun newArray(size: Int): Array<`LoyaltyProgramCreation$$Parcelable`?> {
					return arrayOfNulls(size)
				}
			}

		@JvmStatic
		fun write(`object`: LoyaltyProgramCreation, dest: Parcel, flags: Int, collection: IdentityCollection) {
			val existingHandle = collection.getKey(`object`)
			if (existingHandle != -1) {
				dest.writeInt(existingHandle)
				return
			}
			val handle = collection.put(`object`)
			dest.writeInt(handle)

			// Everything after the handle is the converter's nested Parcelable, so read must call
			// fromParcel straight after reading its handle.
			LoyaltyProgramCreationConverter().toParcel(`object`, dest)
		}

		@JvmStatic
		fun read(source: Parcel, collection: IdentityCollection): LoyaltyProgramCreation {
			val handle = source.readInt()

			if (collection.containsKey(handle)) {
				if (collection.isReserved(handle)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				return collection.get(handle) as LoyaltyProgramCreation
			}

			// Unlike the subtype readers, this reader reserves no key, so the object enters the
			// collection only after the converter has built it.
			val `object`: LoyaltyProgramCreation = LoyaltyProgramCreationConverter().fromParcel(source)
			collection.put(handle, `object`)
			return `object`
		}
	}
}
