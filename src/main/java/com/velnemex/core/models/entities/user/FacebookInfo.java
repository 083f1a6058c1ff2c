/*
 * Holds FacebookInfo settings read from JSON: the auto_publish and integration flags and a photo
 * string, with plain getters and setters. FacebookInfo$$Parcelable reads and writes its
 * package-private fields directly.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FacebookInfo {

    @SerializedName("auto_publish")
    boolean mAutoPublish;

    @SerializedName("photo")
    String mPhoto;

    @SerializedName("integration")
    boolean mIntegration;


    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    public boolean isIntegration() {
        return mIntegration;
    }

    public void setIntegration(boolean integrated) {
        mIntegration = integrated;
    }

    public boolean isAutoPublish() {
        return mAutoPublish;
    }

    public void setAutoPublish(boolean autoPublish) {
        mAutoPublish = autoPublish;
    }
}
