/*
 * Runs the app's login, registration, offers, tracking, wallet, loyalty card, submission,
 * gamification, profile and promo code paths end to end through its Koin graph against
 * StandInServer. Most tests log in first with the seeded demo account. Results are awaited with
 * blocking calls, so a failing request throws and fails the test. Effects posted to the main
 * thread are reached by draining Robolectric's main looper.
 */
package com.velnemex.data

import com.velnemex.core.json.JsonConverter
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.GamificationProgressPost
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgramInput
import com.velnemex.data.model.api.NewsletterStatus
import com.velnemex.data.model.api.ProductSelectionConfiguration
import com.velnemex.data.model.api.TrackingEvent
import com.velnemex.data.model.api.UpdateUserProfileRequest
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.exception.PromoCodeOfferNotEligibleException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.repository.PromoCodeRepositoryContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.cache.mapToDataOrDefault
import com.velnemex.data.service.local.cache.data.LoyaltyCardsCachedData
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStoreInterface
import com.velnemex.data.service.local.localStorage.SharedPreferenceProviderContract
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.data.service.remote.apiService.TrackingServiceContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.domain.promoCode.useCase.GrantPromoCodeUseCase
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationEntryDomain
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain.BONUS_CREDIT
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain.COUPON_CREDIT
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationTypeDomain.WITHDRAWAL
import com.velnemex.domain.wallet.model.WalletOperationDomain.WalletOperationWithdrawalStatusDomain
import com.velnemex.domain.wallet.usecase.GetWalletOperationsUseCase
import com.velnemex.domain.wallet.usecase.WithdrawEarningsFromWalletUseCase
import com.velnemex.helper.DefaultGamificationHelper
import com.velnemex.helper.VelnemexSDKHelperContract
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionMethod
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's managers, services and routers as the Application joins them (its Koin graph and
 * network module) against the stand-in server, which serves its seeded data afresh to each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class DataServicesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    /**
     * This is the Koin instance the application started, so every lookup below resolves the same
     * objects the app itself would use.
     */
    private val koin = GlobalContext.get()

    /**
     * The server is started before and stopped after each test; the session-loss test below also
     * restarts it in the middle of a test.
     */
    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    /**
     * Logs in with the seeded demo credentials; blockingGet rethrows a failed login, so any test
     * calling this stops at once if the session can't open.
     */
    private fun logIn() {
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
    }

    @Test
    fun `logging in with the right password opens a session that reads the shopper's profile`() {
        logIn()

        assertEquals("demo@velnemex.test", koin.get<UserServiceContract>().getProfile().blockingGet().email)
    }

    @Test
    fun `a wrong password is refused with the API's error`() {
        // runCatching keeps the failure as a value, so its HTTP status and error code can be
        // inspected.
        val error = runCatching {
            koin.get<LoginManager>().logIn("demo@velnemex.test", "wrong").blockingGet()
        }.exceptionOrNull()

        // The cast fails the test if the error is missing or of another type; the response must be
        // present to read its status.
        assertEquals(401, (error as RetrofitException).response!!.code())
        assertTrue(error.containsError("invalid_credentials"))
    }

    @Test
    fun `registering checks the email is free, then creates the account with its session`() {
        val users = koin.get<UserServiceContract>()
        // The demo address already exists and the new one does not, so the registration below can
        // use the new one.
        assertEquals(true, users.checkEmail("demo@velnemex.test").blockingGet().isExistence)
        assertEquals(false, users.checkEmail("new@velnemex.test").blockingGet().isExistence)

        val account = users.registerUser(
            UserInput.EmailRegistration("new@velnemex.test", "Newpass123!", "fr", NewsletterStatus.SUBSCRIBED)
        ).blockingGet()

        // Registration returns a usable access token along with the created user.
        assertTrue(!account.accessToken.isNullOrEmpty())
        assertEquals("new@velnemex.test", account.user?.email)
    }

    @Test
    fun `the offers feed gives the shopper's tabs and the catalog's offers by id`() {
        logIn()
        val offers = koin.get<OffersServiceContract>()

        // The feed must hold at least one tab; the !! fails the test if the tab list is null.
        assertTrue(offers.getNav(null, null).blockingGet().tabs!!.isNotEmpty())
        // The ids are requested out of order and the result is sorted, so the check doesn't depend
        // on the order either side keeps.
        assertEquals(listOf(101L, 102L), offers.getAggregatedOffers(setOf(102L, 101L), "").blockingGet().map { it.id }.sorted())
    }

    @Test
    fun `refreshing the offers stores the feed's tabs with their sections and the shopper's flags`() {
        logIn()
        val offers = koin.get<OffersManagerContract>()

        // The refresh must complete before the stored tabs are read; the feed is then fetched
        // again to compare with what was stored.
        offers.refreshOffersListFromServer(false).blockingAwait()

        val nav = koin.get<OffersServiceContract>().getNav(null, null).blockingGet()
        // single() requires exactly one tab on each side; only the ids of its sections are
        // compared.
        assertEquals(nav.tabs!!.single().sections!!.map { it.id }, offers.getAllTabs().single().sections!!.map { it.id })
        // The flags the refresh stored in DataStore must equal the flags in the fresh feed.
        assertEquals(nav.userFlags, koin.get<DataStore>().userFlags.get().get())
    }

    @Test
    fun `a product selection sent without a method converts with an unknown method`() {
        // Parses JSON with no method field through the app's JsonConverter; the !! fails the test
        // if parsing gives null.
        val selection = koin.get<JsonConverter>().fromJson("""{"items_min": 1, "items_max": 2}""", ProductSelectionConfiguration::class)!!

        assertEquals(ShmProductSelectionMethod.UNKNOWN, selection.toShmProductSelectionConfiguration().method)
    }

    @Test
    fun `tracking events are sent with their payloads`() {
        logIn()

        // The payload mixes an int, a string and a list. The only check is that blockingAwait does
        // not throw, meaning the server accepted the send.
        koin.get<TrackingServiceContract>().sendTrackingEvents(
            listOf(TrackingEvent("offers", "offer_clipped", mapOf("offer_id" to 101, "source" to "list", "tags" to listOf("new"))))
        ).blockingAwait()
    }

    @Test
    fun `the wallet lists the shopper's operations, newest first, in the app's terms`() {
        logIn()

        // The expected order is the seeded history's, newest first.
        val operations = koin.get<GetWalletOperationsUseCase>().execute().blockingGet()

        // For example, the first entry is a coupon credit, so its entry side must be CREDIT.
        assertEquals(listOf(COUPON_CREDIT, BONUS_CREDIT, COUPON_CREDIT), operations.map { it.operationType })
        assertEquals(WalletOperationEntryDomain.CREDIT, operations.first().entry)
    }

    @Test
    fun `withdrawing pays the balance out and lists a pending debit`() {
        logIn()

        // The withdrawal must be accepted before the operations are read again; the new debit must
        // then be the first entry.
        koin.get<WithdrawEarningsFromWalletUseCase>().execute().blockingGet()

        // first() assumes the newest operation leads the list, as in the test above.
        val withdrawal = koin.get<GetWalletOperationsUseCase>().execute().blockingGet().first()
        assertEquals(WITHDRAWAL, withdrawal.operationType)
        assertEquals(WalletOperationEntryDomain.DEBIT, withdrawal.entry)
        assertEquals(WalletOperationWithdrawalStatusDomain.PENDING, withdrawal.withdrawalStatus)
    }

    @Test
    fun `a loyalty card added for a known programme shows in the shopper's cards`() {
        logIn()
        val cards = koin.get<LoyaltyCardsServiceContract>()

        // Programme 2 is an existing programme in the seeded data, so the card comes back linked
        // to it and carrying its name.
        val card = cards.createLoyaltyCard(
            LoyaltyCardPost("4001234567890", BarcodeType.CODE_128, LoyaltyProgramInput.Existing(2))
        ).blockingGet()

        assertEquals("CityShop", card.program.name)
        // 3001 is the card the shopper already had; the new card's id must follow it in the list.
        assertEquals(listOf(3001, card.id), cards.getLoyaltyCards().blockingGet().map { it.id })
    }

    @Test
    fun `a card for a store not in the list is added under the name and colour the shopper gave`() {
        logIn()

        // A Custom programme carries a name and colour instead of an id. 0xFF112233 is a Long
        // literal, so toInt() is needed to get the ARGB int.
        val card = koin.get<LoyaltyCardsServiceContract>().createLoyaltyCard(
            LoyaltyCardPost("12345", BarcodeType.QR_CODE, LoyaltyProgramInput.Custom("Corner shop", ColorInt(0xFF112233.toInt())))
        ).blockingGet()

        // With no programme id, the name and colour sent must come back unchanged on the card.
        assertEquals(null, card.program.id)
        assertEquals("Corner shop", card.program.name)
        assertEquals(ColorInt(0xFF112233.toInt()), card.program.cardColor)
    }

    @Test
    fun `stale cached loyalty cards are fetched once from the server`() {
        logIn()
        val service = koin.get<LoyaltyCardsServiceContract>()
        // Counts subscriptions to the card list, each of which is one fetch from the server.
        val fetches = AtomicInteger()
        // The delegate forwards every call to the real service and overrides only getLoyaltyCards,
        // to count it.
        val cards = LoyaltyCardsCachedData(object : LoyaltyCardsServiceContract by service {
            override fun getLoyaltyCards() = service.getLoyaltyCards().doOnSubscribe { fetches.incrementAndGet() }
        })
        // Marks the cache stale, so the next read has to go to the server.
        cards.invalidate()

        cards.getValuePresent().blockingGet()

        // Exactly one fetch: reading a stale value must not subscribe to the server call twice.
        assertEquals(1, fetches.get())
    }

    @Test
    fun `a pull to refresh in a new process fetches the submissions again, although an earlier process had just refreshed them`() {
        logIn()
        // the SDK keeps its managers for the process: released, they take this test's server
        com.velnemex.sdk.core.managers.ApplicationManager.getInstance().releaseCachedManagers()
        // The repository is resolved after the SDK managers are released, so it works with this
        // test's server.
        val repository = koin.get<SubmissionRepositoryContract>()
        // what an earlier process left: the one submission the shopper had then, and when it was fetched
        repository.notifySubmissionCompleted(koin.get<VelnemexSDKHelperContract>().fetchSubmission(4001).blockingFirst()).blockingAwait()
        // The history's refresh time is set to now, so an interval check alone would treat the
        // history as fresh. commit() writes synchronously, before the refresh starts.
        koin.get<SharedPreferenceProviderContract>().sharedPreference.edit()
            .putLong("Storage.Cache.Policy.Submissions.History.Interval", System.currentTimeMillis()).commit()

        // A pull to refresh is expected to fetch anyway, ignoring that recent timestamp.
        repository.notifyPullToRefresh().blockingAwait()

        // Emissions still holding only submission 4001 are filtered out. The timeout turns a
        // missing refetch into a failure after ten seconds instead of a hang.
        val submissions = repository.submissions.mapToDataOrDefault(emptyList()).filter { it.size == 2 }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(4001, 4002), submissions.map { it.id }.sorted())
    }

    @Test
    fun `a club progress recorded while earlier ones are being sent stays on the device for the next send`() {
        logIn()
        // The store holds the progresses waiting on the device; one is queued before the send
        // starts.
        val store = koin.get<GamificationStoreInterface>()
        val manager = koin.get<GamificationManager>()
        store.addToLocalProgresses(listOf(GamificationProgressPost(Date(1_700_000_000_000), listOf("receipts_sent"), 1)))
        // Delegates to the real manager; once a send succeeds, it queues a second progress, so a
        // new one appears while the first batch is still in flight.
        val sending = object : GamificationManager by manager {
            override fun sendRemoteProgresses(gamificationProgressesPost: GamificationProgressesPost) =
                manager.sendRemoteProgresses(gamificationProgressesPost)
                    .doOnSuccess { store.addToLocalProgresses(listOf(GamificationProgressPost(Date(1_700_000_060_000), listOf("reviews_written"), 1))) }
        }

        // koin.get() infers its type from the helper's second parameter; the third argument is
        // passed as null.
        DefaultGamificationHelper().sendLocalGamificationProgresses(sending, koin.get(), null).blockingGet()

        // Only the progress recorded during the send must remain: the sent one is removed and the
        // late one kept for the next send.
        assertEquals(listOf(listOf("reviews_written")), store.localProgresses.progresses!!.map { it.ruleKeys })
    }

    @Test
    fun `a profile update is saved on the server`() {
        logIn()
        val users = koin.get<UserServiceContract>()

        // Only firstName is set in the request; the profile read back must carry it.
        users.updateUserProfile(UpdateUserProfileRequest(firstName = "Dominique")).blockingGet()

        assertEquals("Dominique", users.getProfile().blockingGet().firstName)
    }

    @Test
    fun `after a password change only the new password opens a session`() {
        logIn()
        // Takes the old password, then the new one twice.
        koin.get<UserServiceContract>().updatePassword("Demo1234!", "Newpass123!", "Newpass123!").blockingAwait()

        // logIn() still uses the old password, so it must now fail with an HTTP error. The login
        // with the new password must then succeed, or blockingGet throws.
        assertTrue(runCatching { logIn() }.exceptionOrNull() is RetrofitException)
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Newpass123!").blockingGet()
    }

    @Test
    fun `a welcome promo code grants its offer into the feed once, then is refused with the server's reason`() {
        logIn()
        val grant = koin.get<GrantPromoCodeUseCase>()

        // The welcome code maps to offer 14, and the promo code repository must remember that id
        // as the granted one.
        val offer = grant.execute("WELCOME5").blockingGet()

        assertEquals(14L, offer.nodeId)
        assertEquals(14L, koin.get<PromoCodeRepositoryContract>().getGrantedWelcomeCodeOfferId())
        // The second grant is collected with test() rather than blockingGet, so the error is
        // captured. await() waits for the grant to end, and single() requires exactly one error.
        val refusal = grant.execute("WELCOME5").test().await().errors().single()
        // The refusal must be this exception type, carrying the server's human-readable reason.
        assertEquals("You have already used this code.", (refusal as PromoCodeOfferNotEligibleException).ineligibilityReason)
    }

    @Test
    fun `a session the server no longer knows logs the shopper out and opens the start screen`() {
        logIn()
        // After the restart the server no longer knows the session, though the app still holds it.
        StandInServer.stop()
        StandInServer.start()

        // The failing call is wrapped because the test checks its side effects, not its result.
        runCatching { koin.get<UserServiceContract>().getProfile().blockingGet() }
        // Ten rounds of a 50 ms sleep then a looper drain let background work post to the main
        // thread and run there.
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

        assertEquals(false, koin.get<DataStore>().isUserLoggedIn)
        // nextStartedActivity takes the next intent the application started; the logout must have
        // launched the start screen.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StartHomeActivity::class.java.name, next.component!!.className)
    }
}
