/*
 * Opens a user session by sending an access token and an install key through ConnectApi, turning
 * the token into the Authorization header value.
 */
package com.velnemex.sdk.core.services.implementation;

import com.velnemex.sdk.core.model.UserSession;
import com.velnemex.sdk.core.services.RestClient;
import com.velnemex.sdk.core.services.api.ConnectApi;
import com.velnemex.sdk.core.services.protocol.LogInService;

import io.reactivex.Single;

public class LogInServiceImpl implements LogInService {

    private final ConnectApi mConnectApi;

    public LogInServiceImpl() {
        mConnectApi = RestClient.INSTANCE.createConnectApi(ConnectApi.class);
    }

    public LogInServiceImpl (ConnectApi connectApi) {
        this.mConnectApi = connectApi;
    }

    @Override
    public Single<UserSession> logIn(String accessToken, String installKey) {
        // The token is prefixed with "Token token=", so the token abc123 is sent as "Token
        // token=abc123". The body is an empty string, since all inputs travel in headers.
        return mConnectApi.logIn("Token token=" + accessToken, installKey, "");
    }
}
