package com.velnemex.sdk.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of the sessions endpoint: the access token of the logged-in shopper.
 */
public class UserSession {
    @SerializedName("access_token")
    String mAccessToken;

    public String getAccessToken() {
        return mAccessToken;
    }
}
