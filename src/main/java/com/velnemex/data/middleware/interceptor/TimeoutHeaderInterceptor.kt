package com.velnemex.data.middleware.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TimeoutHeaderInterceptor : Interceptor {

    companion object {
        const val TIMEOUT = "TIMEOUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // A per-request TIMEOUT header sets connect and read timeouts in seconds, defaulting to
        // 15. A non-numeric value throws.
        chain.withConnectTimeout(
            request.header(TIMEOUT)?.toInt() ?: 15,
            TimeUnit.SECONDS
        )
        chain.withReadTimeout(request.header(TIMEOUT)?.toInt() ?: 15, TimeUnit.SECONDS)

        return chain.proceed(request)
    }
}
