/*
 * Wires the app's HTTP stack into Koin. Interceptors and one shared disk cache go into a fresh
 * OkHttpClient.Builder on each lookup, and that builder is built into one unauthenticated client
 * and one authenticated client. Three Retrofit.Builder singletons then pair those clients with the
 * API or CDN base URL and one JSON converter factory. Koin keys definitions by type plus
 * qualifier, so the same names can label both an OkHttpClient and a Retrofit.Builder without
 * clashing.
 */
package com.velnemex.di

import android.content.Context
import com.velnemex.appConfig.AppConfig
import com.velnemex.core.json.RetrofitJsonConverterFactory
import com.velnemex.data.middleware.factory.NullOnEmptyConverterFactory
import com.velnemex.data.middleware.factory.RxErrorHandlingCallAdapterFactory
import com.velnemex.data.middleware.interceptor.AuthorizationHeaderInterceptor
import com.velnemex.data.middleware.interceptor.CriticalApiErrorInterceptor
import com.velnemex.data.middleware.interceptor.PuppetHeaderInterceptor
import com.velnemex.data.middleware.interceptor.VelnemexHeaderInterceptor
import com.velnemex.data.middleware.interceptor.TimeoutHeaderInterceptor
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.PuppetStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit

const val HEADER_AUTHORIZATION = "Authorization"
/**
 * These are the qualifier names that choose which client or Retrofit builder an injection
 * receives.
 */
const val UNAUTHENTICATED = "unauthenticated"
const val UNAUTHENTICATED_CDN = "unauthenticatedCDN"
const val AUTHENTICATED = "authenticated"

val networkModule = module {
    factory { VelnemexHeaderInterceptor() }
    factory { PuppetHeaderInterceptor(get<PuppetStore>()) }
    factory { TimeoutHeaderInterceptor() }
    factory { AuthorizationHeaderInterceptor(get<UserStoreContract>()) }
    factory {
        // Resolves the dispatcher registered under the name mainDispatcher; if no such definition
        // exists, Koin fails when this interceptor is first requested.
        CriticalApiErrorInterceptor(get<Context>(),
            get<CoroutineDispatcher>(named("mainDispatcher")),
            get<SchedulerProviderContract>(),
            get<DataStore>())
    }
    factory {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }
    // One Cache for every client: two Cache objects over one directory corrupt its journal.
    single { Cache(File(get<Context>().cacheDir, "okhttp"), 10L * 1024 * 1024) }
    // This is a factory, not a single, so every lookup gets a new builder with its own interceptor
    // list and one consumer's additions stay local. Interceptors run in the order added, outermost
    // first, so CriticalApiErrorInterceptor receives each request after the three header
    // interceptors.
    factory {
        OkHttpClient.Builder().apply {
            addInterceptor(get<VelnemexHeaderInterceptor>())
            addInterceptor(get<PuppetHeaderInterceptor>())
            addInterceptor(get<TimeoutHeaderInterceptor>())
            addInterceptor(get<CriticalApiErrorInterceptor>())
            // Both limits are 15 seconds and apply to each read and each connect attempt, not to
            // the whole call.
            readTimeout(15L, TimeUnit.SECONDS)
            connectTimeout(15L, TimeUnit.SECONDS)
            cache(get<Cache>())

            // An empty pin turns pinning off. Pinning applies only to the API host, so the CDN
            // host is not pinned.
            if (AppConfig.sslPinningCertificate.isNotEmpty()) {
                certificatePinner(CertificatePinner.Builder()
                        .add(AppConfig.apiHost, AppConfig.sslPinningCertificate)
                        .build())
            }
        }
    }
    single (named(UNAUTHENTICATED)) {
        get<OkHttpClient.Builder>().build()
    }
    single (named(AUTHENTICATED)) {
        val builder = get<OkHttpClient.Builder>()
        // This interceptor is added after the four shared ones, so it runs innermost and sets its
        // header on the request that CriticalApiErrorInterceptor passes down.
        builder.addInterceptor(get<AuthorizationHeaderInterceptor>())
        builder.build()
    }
    single (named(UNAUTHENTICATED)) {
        // apply returns the builder itself, so this definition provides a Retrofit.Builder, not a
        // built Retrofit; callers must call build().
        Retrofit.Builder().apply {
            addConverterFactory(NullOnEmptyConverterFactory(get<Converter.Factory>()))
            addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            baseUrl(AppConfig.apiBaseUrl)
            client(get(named(UNAUTHENTICATED)))
        }
    }
    // The CDN builder uses the unauthenticated client, so CDN requests get the shared headers and
    // cache but no authorization header.
    single (named(UNAUTHENTICATED_CDN)) {
        Retrofit.Builder().apply {
            addConverterFactory(NullOnEmptyConverterFactory(get<Converter.Factory>()))
            addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            baseUrl(AppConfig.cdnBaseUrl)
            client(get(named(UNAUTHENTICATED)))
        }
    }
    single (named(AUTHENTICATED)) {
        Retrofit.Builder().apply {
            addConverterFactory(NullOnEmptyConverterFactory(get<Converter.Factory>()))
            addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            baseUrl(AppConfig.apiBaseUrl)
            client(get(named(AUTHENTICATED)))
        }
    }
    // Every Retrofit builder above wraps this one factory; Koin resolves it only when a builder is
    // created, so defining it last is fine.
    single<Converter.Factory> { get<RetrofitJsonConverterFactory>().getFactory() }
}
