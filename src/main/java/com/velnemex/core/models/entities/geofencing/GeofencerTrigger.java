/*
 * Holds a trigger's dwell, cooldown and max counts as nullable Integers that JSON fills from the
 * dwell_duration, cooldown_duration and max keys.
 */
package com.velnemex.core.models.entities.geofencing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class GeofencerTrigger extends BaseEntity {

    @SerializedName("dwell_duration") @Expose @IValidate.RequiredField
    Integer mDwellDuration;

    @SerializedName("cooldown_duration") @Expose @IValidate.RequiredField
    Integer mCooldownDuration;

    @SerializedName("max") @Expose @IValidate.RequiredField
    Integer mMax;

	/**
	 * Unboxes the Integer, so this throws NullPointerException when the field was never set; the
	 * other two getters behave the same way.
	 */
	public int getDwellDuration() {
		return mDwellDuration;
	}

	public int getCooldownDuration() {
		return mCooldownDuration;
	}

	public int getMax() {
		return mMax;
	}
}
