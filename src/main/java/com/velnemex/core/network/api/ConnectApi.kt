/*
 * Exposes one endpoint: an empty POST to sessions whose reply becomes a UserSession.
 */
package com.velnemex.core.network.api

import com.velnemex.core.models.entities.user.UserSession
import io.reactivex.Single
import retrofit2.http.POST

interface ConnectApi {

    @POST("sessions")
    fun logIn(): Single<UserSession>
}
