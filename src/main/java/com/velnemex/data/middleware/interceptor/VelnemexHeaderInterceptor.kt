/*
 * Adds headers to every outgoing OkHttp request before passing it down the chain. The current
 * market supplies the language and API key, the install manager supplies an optional install key,
 * and a static flag on VelnemexRestClient marks background fetches. All four dependencies are
 * resolved lazily through Koin, so Koin must be started before the first request runs.
 */
package com.velnemex.data.middleware.interceptor

import com.velnemex.data.manager.InstallManagerContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.middleware.VelnemexRestClient
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.DeviceHelperContract
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This Interceptor add custom header to each requests.
 *
 * Headers are :
 *      - Accept
 *      - User-Agent
 *      - Language
 *      - X-API-Key
 *      - X-Install-Key
 *      - Shpm-Background-Fetch
 *
 */
class VelnemexHeaderInterceptor : Interceptor, KoinComponent {
    private val marketRepository: MarketRepositoryContract by inject()
    private val installRepository: InstallManagerContract by inject()
    private val deviceHelper: DeviceHelperContract by inject()
    private val applicationHelper: ApplicationHelperContract by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest: Request = chain.request()
        val interceptedRequest: Request

        // Market and install key are read again on each request, so a change to either applies
        // from the next call.
        val market = marketRepository.getMarket()
        val installKey = installRepository.getInstallKey()

        val builder = originalRequest.newBuilder()
        builder.addHeader("Accept", "application/json")
        builder.addHeader("User-Agent", getUserAgent())
        builder.addHeader("Language", market.languageKey)
        builder.addHeader("X-API-Key", market.apiKey)

        if (installKey != null) {
            // Strips leading and trailing characters at or below a space, such as whitespace and
            // control characters.
            builder.addHeader("X-Install-Key", installKey.trim { it <= ' ' })
        }

        // The flag's value at the moment this request runs decides whether the header is sent.
        if (VelnemexRestClient.isBackgroundFetch) {
            builder.addHeader("Shpm-Background-Fetch", "Enabled")
        }

        interceptedRequest = builder.build()
        return chain.proceed(interceptedRequest)
    }

    private fun getUserAgent(): String {
        val brandName = deviceHelper.getVelnemexBrandName()
        val appVersion = applicationHelper.appVersion
        val platformName = deviceHelper.getPlatformName()
        val pixelDensity = deviceHelper.getPixelDensity()
        // Builds a string shaped like "Brand/appVersion (platform; deviceBrand deviceModel; API
        // Level n; density)".
        return "$brandName/$appVersion ($platformName; ${deviceHelper.getDeviceBrand()} ${deviceHelper.getDeviceModel()}; API Level ${deviceHelper.getApiLevel()}; $pixelDensity)"
    }

}
