/*
 * Opens a session by posting to sessions with a caller-built Authorization header and reading the
 * resulting UserSession from the response.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.UserSession
import io.reactivex.Single
import retrofit2.http.Header
import retrofit2.http.POST

interface ConnectApi {
    @POST("sessions")
    fun postLogIn(@Header("Authorization") authHeader: String): Single<UserSession>
}
