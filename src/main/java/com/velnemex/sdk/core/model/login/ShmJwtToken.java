/*
 * Wraps a JWT string as a ShmCredentials subtype, returned unchanged by getToken.
 */
package com.velnemex.sdk.core.model.login;

public class ShmJwtToken extends ShmCredentials {

    private String mJwtToken;

    public ShmJwtToken(String jwtToken) {
        mJwtToken = jwtToken;
    }

    public String getToken() {
        return mJwtToken;
    }
}
