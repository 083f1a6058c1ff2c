/*
 * Adds the stored authorization value as a header to each request that passes through this
 * interceptor, then passes the request on down the chain.
 */
package com.velnemex.data.middleware.interceptor

import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.di.HEADER_AUTHORIZATION
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's token on the authenticated client: "Authorization: Token token=<token>".
 */
class AuthorizationHeaderInterceptor internal constructor(
    private val userStore: UserStoreContract
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value already set under that name, so the stored value wins over one
        // the caller set.
        val request = chain.request().newBuilder()
            .header(HEADER_AUTHORIZATION, userStore.authorization)
            .build()
        return chain.proceed(request)
    }

}
