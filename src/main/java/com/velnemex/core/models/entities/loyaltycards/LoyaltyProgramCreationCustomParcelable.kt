/*
 * Flattens a Custom program into a parcel and rebuilds it, giving each instance an integer handle
 * so a repeated instance is written once and afterwards only referenced. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection and call write or read. Those two must
 * keep the same field order: handle, name, then cardColor. getParcel hands back the wrapped value.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.ui.ColorInt
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoyaltyProgramCreation$Custom$$Parcelable`(private var custom: LoyaltyProgramCreation.Custom) : Parcelable,
	ParcelWrapper<LoyaltyProgramCreation.Custom> {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		write(custom, dest, flags, IdentityCollection())
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun getParcel(): LoyaltyProgramCreation.Custom? {
		return custom
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<`LoyaltyProgramCreation$Custom$$Parcelable`> =
			object : Parcelable.Creator<`LoyaltyProgramCreation$Custom$$Parcelable`> {
				override fun createFromParcel(parcel: Parcel): `LoyaltyProgramCreation$Custom$$Parcelable` {
					return `LoyaltyProgramCreation$Custom$$Parcelable`(
						read(parcel, IdentityCollection())
					)
				}

				override fun newArray(size: Int): Array<`LoyaltyProgramCreation$Custom$$Parcelable`?> {
					return arrayOfNulls(size)
				}
			}

		@JvmStatic
		fun write(`object`: LoyaltyProgramCreation.Custom, dest: Parcel, flags: Int, collection: IdentityCollection) {
			// getKey returns -1 for an instance not yet written. A known instance writes just its
			// handle, which the reader resolves from its own collection.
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
					LoyaltyProgramCreation.Custom::class.java, `object`, "name"
				)
			)
			// ColorInt goes in as a nested Parcelable, so read must take it back with
			// readParcelable at the same position, straight after name.
			dest.writeParcelable(
				InjectionUtil.getField(
					ColorInt::class.java,
					LoyaltyProgramCreation.Custom::class.java, `object`, "cardColor"
				),
				flags
			)
		}

		@JvmStatic
		fun read(source: Parcel, collection: IdentityCollection): LoyaltyProgramCreation.Custom {
			val handle = source.readInt()

			// A known handle means a shared instance. If its key is only reserved, that instance
			// is still being built, so reading stops instead of returning it.
			if (collection.containsKey(handle)) {
				if (collection.isReserved(handle)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				return collection.get(handle) as LoyaltyProgramCreation.Custom
			}

			val reservedHandle = collection.reserve()

			val name = source.readString()
			val cardColor = source.readParcelable<ColorInt>(
				`LoyaltyProgramCreation$Custom$$Parcelable`::class.java.classLoader
			)


			// Both fields are read before the constructor runs, so a null name or cardColor throws
			// here through the non-null assertions.
			val `object`: LoyaltyProgramCreation.Custom = LoyaltyProgramCreation.Custom(
				name!!,
				cardColor!!
			)

			collection.put(reservedHandle, `object`)
			collection.put(handle, `object`)
			return `object`
		}
	}
}
