package com.velnemex.data

import android.app.Application
import android.content.Context
import com.velnemex.appConfig.AppConfig
import com.velnemex.core.coreModule
import com.velnemex.core.json.RetrofitJsonConverterFactory
import com.velnemex.data.middleware.factory.NullOnEmptyConverterFactory
import com.velnemex.data.service.local.database.DatabaseDaoProvider
import com.velnemex.data.service.local.database.store.OffersStore
import com.velnemex.data.service.remote.apiService.ConnectServiceContract
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.di.apiModule
import com.velnemex.di.serviceModule
import com.velnemex.sdk.core.errors.RxErrorHandlingCallAdapterFactory
import com.velnemex.sdk.startSdk
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The offers feed fetched from the stand-in server and kept in the app's greenDAO database
 * ("velnemex-db") through OffersStore, tab then sections, as OffersManager stores them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersStoreTest {

    private val server = startSdk(RuntimeEnvironment.getApplication())
    private var token: String? = null

    private fun builder(converter: RetrofitJsonConverterFactory, authenticated: Boolean) = Retrofit.Builder()
        .addConverterFactory(NullOnEmptyConverterFactory(converter.getFactory()))
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .baseUrl(AppConfig.apiBaseUrl)
        .client(OkHttpClient.Builder().apply {
            if (authenticated) addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Token token=$token").build())
            }
        }.build())

    private val koin = run {
        AppConfig.apiBaseUrl = server.baseUrl()
        AppConfig.cdnBaseUrl = server.baseUrl()
        stopKoin()
        startKoin {
            modules(coreModule, apiModule, serviceModule, module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single(named("unauthenticated")) { builder(get(), false) }
                single(named("unauthenticatedCDN")) { builder(get(), false) }
                single(named("authenticated")) { builder(get(), true) }
                single { DatabaseDaoProvider.tabDao }
                single { DatabaseDaoProvider.sectionDao }
            })
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun `the fetched feed's home tab is stored with its sections and read back`() {
        token = koin.get<ConnectServiceContract>().logIn("demo@velnemex.test", "Demo1234!").blockingGet().accessToken
        val nav = koin.get<OffersServiceContract>().getNav(null, null).blockingGet()
        val store = OffersStore()

        nav.tabs!!.forEachIndexed { index, tab ->
            tab.order = index + 1
            store.saveTab(tab)
            tab.sections!!.forEachIndexed { order, section -> section.order = order + 1; store.saveSection(section, tab) }
        }

        val home = store.homeTab!!
        assertEquals("Offers", home.headline)
        assertEquals(nav.tabs!!.single().sections!!.map { it.id }, home.sections!!.map { it.id })
    }
}
