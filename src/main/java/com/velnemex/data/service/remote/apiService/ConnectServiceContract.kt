/*
 * Declares credential login that returns the user session as a Single.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.UserSession
import io.reactivex.Single

interface ConnectServiceContract {
    fun logIn(email: String, password: String) : Single<UserSession>
}
