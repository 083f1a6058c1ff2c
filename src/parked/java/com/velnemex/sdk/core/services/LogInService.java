/*
 * Logs a user in through the connect API and returns the resulting UserSession as a Single; the
 * API comes from RestClient or from the caller.
 */
package com.velnemex.sdk.core.services;

import com.velnemex.sdk.core.model.UserSession;
import com.velnemex.sdk.core.services.api.ConnectApi;

import io.reactivex.Single;

public class LogInService
{
    private ConnectApi mConnectApi;

    public LogInService()
    {
        mConnectApi = RestClient.INSTANCE.createConnectApi(ConnectApi.class);
    }

    public LogInService(ConnectApi pConnectApi)
    {
        mConnectApi = pConnectApi;
    }

    public Single<UserSession> logIn(String pMerchantToken, String pLogInToken)
    {
        // Adds the "Token token=" prefix, so a merchant token abc goes out as "Token token=abc".
        String merchantToken = "Token token=" + pMerchantToken;
        return mConnectApi.logIn(merchantToken, pLogInToken, "");
    }
}
