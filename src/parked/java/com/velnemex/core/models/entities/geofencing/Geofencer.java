/*
 * A geofencing configuration with an id, approval state, trigger counter, last trigger time, a
 * trigger and a list of geofences, filled by JSON through the SerializedName keys.
 * updateWithGeofencer merges a newer copy into this one, field by field.
 */
package com.velnemex.core.models.entities.geofencing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Geofencer extends BaseEntity {

	@SerializedName("id") @Expose @IValidate.RequiredField
	Integer mId;

	@SerializedName("is_geofence_approved") @Expose
	Boolean mIsGeofenceApproved;

	@SerializedName("triggered_counter") @Expose
	Integer mTriggeredCounter;

	@SerializedName("latest_trigger_date") @Expose
	Date mLatestTriggerDate;

	@SerializedName("trigger") @Expose @IValidate.RequiredField
	GeofencerTrigger mGeofencerTrigger;

	@SerializedName("geofences") @Expose @IValidate.RequiredField
    List<VelnemexGeofence> mGeofenceList;

	public Geofencer() {
	}

	/**
	 * Starts with approval false, counter 0 and no trigger date; the trigger and the geofence list
	 * remain null.
	 */
	public Geofencer(int id) {
		mId = id;
		mIsGeofenceApproved = false;
		mTriggeredCounter = 0;
		mLatestTriggerDate = null;
	}

	/**
	 * Unboxing mId means this throws NullPointerException on an instance whose id was never set.
	 */
	public int getId() {
		return mId;
	}

	public Boolean getGeofenceApproved() {
		return mIsGeofenceApproved;
	}

	public void setGeofenceApproved(Boolean mIsGeofenceApproved) {
		this.mIsGeofenceApproved = mIsGeofenceApproved;
	}

	public Integer getTriggeredCounter() {
		return mTriggeredCounter;
	}

	public void setTriggeredCounter(Integer mTriggeredCounter) {
		this.mTriggeredCounter = mTriggeredCounter;
	}

	public Date getLatestTriggerDate() {
		return mLatestTriggerDate;
	}

	public void setLatestTriggerDate(Date mLatestTriggerDate) {
		this.mLatestTriggerDate = mLatestTriggerDate;
	}

    public GeofencerTrigger getGeofencerTrigger() {
        return mGeofencerTrigger;
    }

    public void setGeofencerTrigger(GeofencerTrigger mGeofencerTrigger) {
        this.mGeofencerTrigger = mGeofencerTrigger;
    }

    public List<VelnemexGeofence> getGeofenceList() {
        return mGeofenceList;
    }

    /**
     * Only non-null fields of the argument overwrite this one, and mId and mGeofenceList are never
     * changed. For example, an update holding only counter 3 changes the counter and keeps the
     * rest. The trigger reference itself is assigned, so both objects then share it. A null
     * argument throws at the first getter call.
     */
    public void updateWithGeofencer(Geofencer geofencer) {
		if (geofencer.getGeofenceApproved() != null) {
			this.setGeofenceApproved(geofencer.getGeofenceApproved());
		}
		if (geofencer.getTriggeredCounter() != null) {
			this.setTriggeredCounter(geofencer.getTriggeredCounter());
		}
		if (geofencer.getLatestTriggerDate() != null) {
			this.setLatestTriggerDate(geofencer.getLatestTriggerDate());
		}
		if (geofencer.getGeofencerTrigger() != null) {
			this.setGeofencerTrigger(geofencer.getGeofencerTrigger());
		}
	}
}
