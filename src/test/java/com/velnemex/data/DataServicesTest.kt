package com.velnemex.data

import android.app.Application
import com.velnemex.appConfig.AppConfig
import com.velnemex.core.coreModule
import com.velnemex.core.json.RetrofitJsonConverterFactory
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.middleware.factory.NullOnEmptyConverterFactory
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgramInput
import com.velnemex.data.model.api.NewsletterStatus
import com.velnemex.data.model.api.UpdateUserProfileRequest
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.service.remote.apiService.ConnectServiceContract
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.di.apiModule
import com.velnemex.di.repositoryModule
import com.velnemex.di.serviceModule
import com.velnemex.di.useCaseModule
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationEntryDomain
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain.BONUS_CREDIT
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain.COUPON_CREDIT
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain.WITHDRAWAL
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationWithdrawalStatusDomain
import com.velnemex.domain.wallet.usecase.GetWalletOperationsUseCase
import com.velnemex.domain.wallet.usecase.WithdrawEarningsFromWalletUseCase
import com.velnemex.sdk.core.errors.RxErrorHandlingCallAdapterFactory
import com.velnemex.sdk.startSdk
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * The app's services and routers, resolved from its Koin modules (core, api, service) against the
 * stand-in server. The network module is not in the build yet, so its three Retrofit builders are
 * declared here as it declares them, with the session token sent as the server reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataServicesTest {

    private val server = startSdk(RuntimeEnvironment.getApplication())
    private var token: String? = null

    private fun builder(converter: RetrofitJsonConverterFactory, baseUrl: String, authenticated: Boolean) = Retrofit.Builder()
        .addConverterFactory(NullOnEmptyConverterFactory(converter.getFactory()))
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().apply {
            if (authenticated) addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token?.let { request.header("Authorization", "Token token=$it") }
                chain.proceed(request.build())
            }
        }.build())

    private val network = module {
        single(named("unauthenticated")) { builder(get(), AppConfig.apiBaseUrl, false) }
        single(named("unauthenticatedCDN")) { builder(get(), AppConfig.cdnBaseUrl, false) }
        single(named("authenticated")) { builder(get(), AppConfig.apiBaseUrl, true) }
    }

    private val koin = run {
        AppConfig.apiBaseUrl = server.baseUrl()
        AppConfig.cdnBaseUrl = server.baseUrl()
        koinApplication { modules(coreModule, apiModule, serviceModule, repositoryModule, useCaseModule, network) }.koin
    }

    @After
    fun stop() = server.stop()

    private fun logIn() {
        token = koin.get<ConnectServiceContract>().logIn("demo@velnemex.test", "Demo1234!").blockingGet().accessToken
    }

    @Test
    fun `logging in with the right password opens a session that reads the shopper's profile`() {
        logIn()

        assertEquals("demo@velnemex.test", koin.get<UserServiceContract>().getProfile().blockingGet().email)
    }

    @Test
    fun `a wrong password is refused with the API's error`() {
        val error = runCatching {
            koin.get<ConnectServiceContract>().logIn("demo@velnemex.test", "wrong").blockingGet()
        }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
        assertTrue(error.response()!!.errorBody()!!.string().contains("invalid_credentials"))
    }

    @Test
    fun `registering checks the email is free, then creates the account with its session`() {
        val users = koin.get<UserServiceContract>()
        assertEquals(true, users.checkEmail("demo@velnemex.test").blockingGet().isExistence)
        assertEquals(false, users.checkEmail("new@velnemex.test").blockingGet().isExistence)

        val account = users.registerUser(
            UserInput.EmailRegistration("new@velnemex.test", "Newpass123!", "fr", NewsletterStatus.SUBSCRIBED)
        ).blockingGet()

        assertTrue(!account.accessToken.isNullOrEmpty())
        assertEquals("new@velnemex.test", account.user?.email)
    }

    @Test
    fun `the offers feed gives the shopper's tabs and the catalog's offers by id`() {
        logIn()
        val offers = koin.get<OffersServiceContract>()

        assertTrue(offers.getNav(null, null).blockingGet().tabs!!.isNotEmpty())
        assertEquals(listOf(101L, 102L), offers.getAggregatedOffers(setOf(102L, 101L), "").blockingGet().map { it.id }.sorted())
    }

    @Test
    fun `the wallet lists the shopper's operations, newest first, in the app's terms`() {
        logIn()

        val operations = koin.get<GetWalletOperationsUseCase>().execute().blockingGet()

        assertEquals(listOf(COUPON_CREDIT, BONUS_CREDIT, COUPON_CREDIT), operations.map { it.operationType })
        assertEquals(WalletOperationEntryDomain.CREDIT, operations.first().entry)
    }

    @Test
    fun `withdrawing pays the balance out and lists a pending debit`() {
        logIn()

        koin.get<WithdrawEarningsFromWalletUseCase>().execute().blockingGet()

        val withdrawal = koin.get<GetWalletOperationsUseCase>().execute().blockingGet().first()
        assertEquals(WITHDRAWAL, withdrawal.operationType)
        assertEquals(WalletOperationEntryDomain.DEBIT, withdrawal.entry)
        assertEquals(WalletOperationWithdrawalStatusDomain.PENDING, withdrawal.withdrawalStatus)
    }

    @Test
    fun `a loyalty card added for a known programme shows in the shopper's cards`() {
        logIn()
        val cards = koin.get<LoyaltyCardsServiceContract>()

        val card = cards.createLoyaltyCard(
            LoyaltyCardPost("4001234567890", BarcodeType.CODE_128, LoyaltyProgramInput.Existing(2))
        ).blockingGet()

        assertEquals("CityShop", card.program.name)
        assertEquals(listOf(3001, card.id), cards.getLoyaltyCards().blockingGet().map { it.id })
    }

    @Test
    fun `a card for a store not in the list is added under the name and colour the shopper gave`() {
        logIn()

        val card = koin.get<LoyaltyCardsServiceContract>().createLoyaltyCard(
            LoyaltyCardPost("12345", BarcodeType.QR_CODE, LoyaltyProgramInput.Custom("Corner shop", ColorInt(0xFF112233.toInt())))
        ).blockingGet()

        assertEquals(null, card.program.id)
        assertEquals("Corner shop", card.program.name)
        assertEquals(ColorInt(0xFF112233.toInt()), card.program.cardColor)
    }

    @Test
    fun `a profile update is saved on the server`() {
        logIn()
        val users = koin.get<UserServiceContract>()

        users.updateUserProfile(UpdateUserProfileRequest(firstName = "Dominique")).blockingGet()

        assertEquals("Dominique", users.getProfile().blockingGet().firstName)
    }
}
