/*
 * Parcels a LoyaltyProgramCreation by writing its concrete subtype as a nested Parcelable wrapper,
 * and reads it back with the sealed class's class loader.
 */
package com.velnemex.core.models.entities.loyaltycards

import android.os.Parcel
import org.parceler.ParcelConverter
import org.parceler.Parcels

class LoyaltyProgramCreationConverter : ParcelConverter<LoyaltyProgramCreation> {

	override fun fromParcel(parcel: Parcel?): LoyaltyProgramCreation {
		return Parcels.unwrap(
			parcel?.readParcelable(LoyaltyProgramCreation::class.java.classLoader))
	}

	override fun toParcel(input: LoyaltyProgramCreation?, parcel: Parcel?) {
		if (null == parcel || null == input) {
			return;
		}
		// Each subtype is wrapped by its own concrete class, so the parcel records that type and
		// readParcelable restores a Custom or an Existing.
		if (input is LoyaltyProgramCreation.Custom) {
			parcel.writeParcelable(Parcels.wrap(input), 0)
		}
		else if (input is LoyaltyProgramCreation.Existing) {
			parcel.writeParcelable(Parcels.wrap(input), 0)
		}
	}
}
