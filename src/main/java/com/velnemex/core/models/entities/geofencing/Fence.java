/*
 * Holds a latitude, longitude and radius that Gson maps from the keys of the same names; all three
 * are RequiredField, so BaseEntity.isValid rejects a Fence missing any of them.
 */
package com.velnemex.core.models.entities.geofencing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class Fence extends BaseEntity {

    @Expose
    @SerializedName("latitude")
    @RequiredField
    Double mLatitude;

    @Expose
    @SerializedName("longitude")
    @RequiredField
    Double mLongitude;

    @Expose
    @SerializedName("radius")
    @RequiredField
    Float mRadius;

    /**
     * Unboxes mLatitude, so it throws NullPointerException when the field is null; the same holds
     * for the other two getters.
     */
    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

}
