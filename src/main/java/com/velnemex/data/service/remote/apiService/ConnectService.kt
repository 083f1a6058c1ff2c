/*
 * Logs a user in by sending the email and password as an HTTP Basic Authorization header to the
 * connect router.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.UserSession
import com.velnemex.data.service.remote.router.ConnectRouter
import io.reactivex.Single
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class ConnectService(private val connectRouter: ConnectRouter) : ConnectServiceContract {

    @OptIn(ExperimentalEncodingApi::class)
    override fun logIn(email: String, password: String): Single<UserSession>{
        val authorizationData = "$email:$password".toByteArray()
        // For example, email "a" and password "b" give the bytes of "a:b", which encode to "YTpi",
        // so the header sent is "Basic YTpi".
        val authorizationBase64 = Base64.encode(authorizationData)
        return connectRouter.postLogIn("Basic $authorizationBase64")
    }
}
