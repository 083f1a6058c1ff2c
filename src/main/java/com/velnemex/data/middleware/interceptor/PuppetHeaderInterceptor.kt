/*
 * Adds the puppet user and install keys as headers to each outgoing request when puppetStore holds
 * a current puppet; otherwise the request is sent unchanged.
 */
package com.velnemex.data.middleware.interceptor

import com.velnemex.data.service.local.database.store.PuppetStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Put the headers for the puppet mode if needed
 *
 */
class PuppetHeaderInterceptor internal constructor(
    private val puppetStore: PuppetStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        puppetStore.currentPuppet.get().get()?.let { puppet ->
            builder.addHeader("SHPM-PUPPET-USER-KEY", puppet.userId.toString())
            builder.addHeader("SHPM-PUPPET-INSTALL-KEY", puppet.installId.toString())
        }
        // The request is rebuilt even when no header was added.
        return chain.proceed(builder.build())
    }

}
