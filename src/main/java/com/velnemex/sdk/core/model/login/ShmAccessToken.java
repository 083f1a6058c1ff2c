/*
 * Wraps an access token string as a ShmCredentials subtype; getToken returns it as given.
 */
package com.velnemex.sdk.core.model.login;

public class ShmAccessToken extends ShmCredentials {

    private String mAccessToken;

    public ShmAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getToken() {
        return mAccessToken;
    }
}
