package com.velnemex.sdk.core.services

import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.core.errors.RxErrorHandlingCallAdapterFactory
import com.velnemex.sdk.core.stores.SdkStore
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the SDK's Retrofit APIs on the host of the environment saved in [SdkStore]. The API key,
 * language, install key and access token are read from the store on each request, so an API
 * built before login sends the token once there is one.
 */
object RestClient {

    /**
     * In seconds; used for both the read and the connect timeout.
     */
    private const val DEFAULT_TIMEOUT = 30L

    /**
     * For calls made on behalf of the shopper: "Authorization: Token token=<access token>".
     */
    fun <S> createAuthenticatedApi(apiClass: Class<S>, useCloudFront: Boolean): S {
        return createApi(apiClass, useCloudFront) { SdkStore.getInstance().accessToken?.let { "Token token=$it" } }
    }

    /**
     * For calls that only need the API key.
     */
    fun <S> createUnauthenticatedApi(apiClass: Class<S>, useCloudFront: Boolean): S {
        return createApi(apiClass, useCloudFront) { null }
    }

    /**
     * For the sessions call, which passes its own Authorization header.
     */
    fun <S> createConnectApi(apiClass: Class<S>): S {
        return createApi(apiClass, false) { null }
    }

    /**
     * For the upload URLs handed out by the API: they are complete, so no SDK header is sent.
     */
    fun <S> createUploadApi(apiClass: Class<S>): S {
        val client = OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build()
        return getRetrofitBuilder(false).client(client).build().create(apiClass)
    }

    private fun <S> createApi(apiClass: Class<S>, useCloudFront: Boolean, authorization: () -> String?): S {
        val client = OkHttpClient.Builder()
                .addInterceptor(getHeaderInterceptor(authorization))
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build()
        return getRetrofitBuilder(useCloudFront).client(client).build().create(apiClass)
    }

    private fun getRetrofitBuilder(useCloudFront: Boolean): Retrofit.Builder {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(SharedApplication.getInstance().gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .baseUrl(SdkStore.getInstance().environment.getApiBaseUrl(useCloudFront))
    }

    private fun getHeaderInterceptor(authorization: () -> String?): Interceptor {
        return Interceptor { chain ->
            val sdkStore = SdkStore.getInstance()
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.header("Accept", "application/json")
            sdkStore.apiKey?.let { requestBuilder.header("X-API-Key", it) }
            sdkStore.languageKey?.let { requestBuilder.header("Language", it) }
            sdkStore.installKey?.let { requestBuilder.header("X-Install-Key", it.trim()) }
            authorization()?.let { requestBuilder.header("Authorization", it) }
            chain.proceed(requestBuilder.build())
        }
    }
}
