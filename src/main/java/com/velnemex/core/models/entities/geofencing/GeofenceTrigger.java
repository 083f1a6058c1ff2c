/*
 * Holds a wake time, a sleep time and a dwell duration that Gson maps from wake_time, sleep_time
 * and dwell_duration; the two dates are RequiredField, so BaseEntity.isValid fails when either is
 * null.
 */
package com.velnemex.core.models.entities.geofencing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class GeofenceTrigger extends BaseEntity {

    @Expose
    @SerializedName("wake_time")
    @IValidate.RequiredField
    Date mWakeTime;

    @Expose
    @SerializedName("sleep_time")
    @IValidate.RequiredField
    Date mSleepTime;

    /**
     * A primitive is never null and this field is not marked required, so validation ignores it;
     * when the JSON value is absent it stays at 0.
     */
    @Expose
    @SerializedName("dwell_duration")
    int mDwellDuration;

    public Date getWakeTime() {
        return mWakeTime;
    }

    public Date getSleepTime() {
        return mSleepTime;
    }

    public int getDwellDuration() {
        return mDwellDuration;
    }

    public void setDwellDuration(int dwellDuration) {
        this.mDwellDuration = dwellDuration;
    }

}
