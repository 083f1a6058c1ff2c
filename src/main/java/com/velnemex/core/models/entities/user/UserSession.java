/*
 * Holds one access token, mapped from the JSON key access_token, and is copied across parcels by
 * UserSession$$Parcelable.
 */
package com.velnemex.core.models.entities.user;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserSession {

    @SerializedName("access_token")
    String mAccessToken;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
}
