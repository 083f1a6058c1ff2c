/*
 * Logs in with a body-less POST to sessions, carrying credentials only in the Authorization header
 * and returning a UserSession.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.UserSession
import io.reactivex.Single
import retrofit2.http.Header
import retrofit2.http.POST

interface ConnectRouter {
    @POST("sessions")
    fun postLogIn(@Header("Authorization") authorization: String): Single<UserSession>
}
