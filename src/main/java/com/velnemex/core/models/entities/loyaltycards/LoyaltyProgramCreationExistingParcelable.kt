/*
 * Parcels an Existing program field by field and rebuilds it through its constructor. Each
 * instance gets an integer handle in an IdentityCollection, so a repeated instance is stored once
 * and later written as its handle alone. write emits handle, name, cardColor, id and logoUrl in
 * that order, and read consumes them in the same order, so adding or moving a field means changing
 * both. The CREATOR and writeToParcel each begin with an empty collection.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.ui.ColorInt
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoyaltyProgramCreation$Existing$$Parcelable`(private var existing: LoyaltyProgramCreation.Existing) :
	Parcelable, ParcelWrapper<LoyaltyProgramCreation.Existing> {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		write(existing, dest, flags, IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun getParcel(): LoyaltyProgramCreation.Existing? {
		return existing
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<`LoyaltyProgramCreation$Existing$$Parcelable`> =
			object : Parcelable.Creator<`LoyaltyProgramCreation$Existing$$Parcelable`> {
				override fun createFromParcel(parcel: Parcel): `LoyaltyProgramCreation$Existing$$Parcelable` {
					return `LoyaltyProgramCreation$Existing$$Parcelable`(
						read(parcel, IdentityCollection())
					)
				}

				override fun newArray(size: Int): Array<`LoyaltyProgramCreation$Existing$$Parcelable`?> {
					return arrayOfNulls(size)
				}
			}

		@JvmStatic
		fun write(`object`: LoyaltyProgramCreation.Existing, dest: Parcel, flags: Int, collection: IdentityCollection) {
			// -1 means this instance has no handle yet in this collection. A known instance writes
			// only its handle and nothing more.
			val existingHandle = collection.getKey(`object`)
			if (existingHandle != -1) {
				dest.writeInt(existingHandle)
				return
			}
			val handle = collection.put(`object`)
			dest.writeInt(handle)
			dest.writeString(
				InjectionUtil.getField(
					String::class.java,
					LoyaltyProgramCreation.Existing::class.java, `object`, "name"
				)
			)
			dest.writeParcelable(
				InjectionUtil.getField(
					ColorInt::class.java,
					LoyaltyProgramCreation.Existing::class.java, `object`, "cardColor"
				),
				flags
			)
			// id goes in as a primitive int, so on the way back it needs no null handling, unlike
			// the three reference fields.
			dest.writeInt(
				InjectionUtil.getField(
					Int::class.javaPrimitiveType,
					LoyaltyProgramCreation.Existing::class.java, `object`, "id"
				)
			)
			dest.writeString(
				InjectionUtil.getField(
					String::class.java,
					LoyaltyProgramCreation.Existing::class.java, `object`, "logoUrl"
				)
			)
		}

		@JvmStatic
		fun read(source: Parcel, collection: IdentityCollection): LoyaltyProgramCreation.Existing {
			val handle = source.readInt()

			// For a handle already in the collection, the stored instance is returned without
			// reading any fields. A handle that is only reserved marks an instance loop and
			// throws.
			if (collection.containsKey(handle)) {
				if (collection.isReserved(handle)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				return collection.get(handle) as LoyaltyProgramCreation.Existing
			}

			// Reserving before the fields are read keeps a key for this object while nested values
			// such as cardColor are read.
			val reservedHandle = collection.reserve()

			val name = source.readString()
			val cardColor = source.readParcelable<ColorInt>(
				`LoyaltyProgramCreation$Existing$$Parcelable`::class.java.classLoader
			)
			val id = source.readInt()
			val logoUrl = source.readString()


			// name, cardColor and logoUrl must be non-null here, since each !! throws on a null
			// read.
			val `object`: LoyaltyProgramCreation.Existing = LoyaltyProgramCreation.Existing(
				name!!,
				cardColor!!,
				id,
				logoUrl!!
			)

			collection.put(reservedHandle, `object`)
			collection.put(handle, `object`)
			return `object`
		}
	}
}
