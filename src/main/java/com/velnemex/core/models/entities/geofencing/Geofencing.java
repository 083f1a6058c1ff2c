/*
 * Carries a single active flag, read from the JSON key active and exposed through a getter and a
 * setter.
 */
package com.velnemex.core.models.entities.geofencing;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Geofencing {

    @SerializedName("active")
    boolean mActive;

    public Geofencing() {
    }

    public Geofencing(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }
}
