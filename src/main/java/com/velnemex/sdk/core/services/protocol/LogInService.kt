/*
 * Declares exchanging a JWT token and an install key for a UserSession.
 */
package com.velnemex.sdk.core.services.protocol

import com.velnemex.sdk.core.model.UserSession

import io.reactivex.Single

interface LogInService {
    fun logIn(jwtToken: String, installKey: String): Single<UserSession>
}
