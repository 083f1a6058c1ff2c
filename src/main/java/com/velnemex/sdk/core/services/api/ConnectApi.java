/*
 * Declares the one session-creation call, which sends the credentials and install key as headers
 * and returns the session parsed from the response.
 */
package com.velnemex.sdk.core.services.api;

import com.velnemex.sdk.core.model.UserSession;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ConnectApi {

    @POST("sessions")
    Single<UserSession> logIn(
            @Header("Authorization") String authorization,
            @Header("x-install-key") String installKey,
            @Body String emptyBody);
}
