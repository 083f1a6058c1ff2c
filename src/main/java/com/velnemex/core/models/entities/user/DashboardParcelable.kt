/*
 * Lets a Dashboard cross Android Parcel boundaries by writing it to, and reading it from, a flat
 * parcel by hand. write emits an identity int and, only on the first sighting of a model in the
 * IdentityCollection, its twelve fields in a fixed order. read consumes the same sequence and
 * caches what it builds by identity, so a repeated reference resolves to one instance. CREATOR and
 * writeToParcel each start a fresh IdentityCollection per top-level parcel.
 */
package com.velnemex.core.models.entities.user

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler resolves this wrapper by the name "<model>$$Parcelable"
class `Dashboard$$Parcelable`(
	dashboard: Dashboard
) : Parcelable, ParcelWrapper<Dashboard> {

	private val dashboard: Dashboard
	
	init {
		this.dashboard = dashboard
	}

	override fun getParcel(): Dashboard {
		return dashboard
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A new collection per call keeps identity keys from leaking between separate parcels.
		write(dashboard, dest, flags, IdentityCollection())
	}

	override fun describeContents(): Int {
		// No file descriptors are written, so no special content flags apply.
		return 0
	}

	companion object {

		/**
		 * JvmField exposes CREATOR as a static field, which is where Android looks for it.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<`Dashboard$$Parcelable`> = object : Parcelable.Creator<`Dashboard$$Parcelable`> {
			override fun createFromParcel(source: Parcel): `Dashboard$$Parcelable` {
				return `Dashboard$$Parcelable`(read(source, IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`Dashboard$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}

		@JvmStatic
		fun read(source: Parcel, modelMap: IdentityCollection): Dashboard {
			val identity = source.readInt()
			// A known identity means write emitted only the key, with no fields following it.
			return if (modelMap.containsKey(identity)) {
				// A reserved slot is still being built; with constructor-based creation there is
				// no half-made object to hand back.
				if (modelMap.isReserved(identity)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") else modelMap.get(identity) as Dashboard
			} else {
				// Reserving before reading fields marks this build as in progress for the loop
				// check above.
				val reservation = modelMap.reserve()
				val totalRebateAmount = source.readFloat()
				val totalRebateAmountFormatted = source.readString()
				val inStoreRebateAmount = source.readFloat()
				val inStoreRebateAmountFormatted = source.readString()
				val onlineRebateAmount = source.readFloat()
				val onlineRebateAmountFormatted = source.readString()
				val couponsCount = source.readInt()
				val couponsCountFormatted = source.readString()
				val reviewsCount = source.readInt()
				val reviewsCountFormatted = source.readString()
				val referralCredit = source.readFloat()
				val referralCreditFormatted = source.readString()
				// readString returns a nullable String, and the asserts throw if any slot held
				// null; write only writes the model's non-null properties.
				val model = Dashboard(totalRebateAmount, totalRebateAmountFormatted!!, inStoreRebateAmount, inStoreRebateAmountFormatted!!, onlineRebateAmount, onlineRebateAmountFormatted!!, couponsCount, couponsCountFormatted!!, reviewsCount, reviewsCountFormatted!!, referralCredit, referralCreditFormatted!!)
				modelMap.put(reservation, model)
				// Registering under the identity lets later references in the same parcel return
				// this instance.
				modelMap.put(identity, model)
				model
			}
		}

		@JvmStatic
		fun write(model: Dashboard, dest: Parcel, flags: Int, modelMap: IdentityCollection) {
			// getKey returns -1 for a model not yet written.
			val key = modelMap.getKey(model)
			if (key != -1) {
				dest.writeInt(key)
			} else {
				val identity = modelMap.put(model)
				dest.writeInt(identity)
				// This order must match read exactly: a parcel carries no field names, so swapping
				// two float writes silently swaps the values.
				dest.writeFloat(model.totalRebateAmount)
				dest.writeString(model.totalRebateAmountFormatted)
				dest.writeFloat(model.inStoreRebateAmount)
				dest.writeString(model.inStoreRebateAmountFormatted)
				dest.writeFloat(model.onlineRebateAmount)
				dest.writeString(model.onlineRebateAmountFormatted)
				dest.writeInt(model.couponsCount)
				dest.writeString(model.couponsCountFormatted)
				dest.writeInt(model.reviewsCount)
				dest.writeString(model.reviewsCountFormatted)
				dest.writeFloat(model.referralCredit)
				dest.writeString(model.referralCreditFormatted)
			}
		}
	}
}
