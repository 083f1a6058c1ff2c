package com.velnemex.stubserver

import com.google.gson.JsonObject
import com.velnemex.appConfig.AppConfig
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer

/**
 * The stand-in REST server of stubs/ for tests that run the app. [pointTheAppAtIt] (in @BeforeClass,
 * before the Application starts) gives the app's settings and the SDK's DEV environment a loopback
 * port; [start] and [stop] around each test serve the seeded data afresh on that port.
 */
object StandInServer {
    private var port = 0
    private var server: ApiServer? = null

    fun pointTheAppAtIt() {
        val probe = ApiServer.start(0)
        AppConfig.apiBaseUrl = probe.baseUrl()
        AppConfig.cdnBaseUrl = probe.baseUrl()
        AppConfig.sdkEnvironment = ShmEnvironment.DEV.name
        System.setProperty(ShmEnvironment.DEV_HOST_PROPERTY, probe.baseUrl().removeSuffix("/v1/"))
        port = URI(probe.baseUrl()).port
        probe.stop()
    }

    fun start() {
        server = ApiServer.start(port)
        // the older screens' manager pool is static and outlives the tests' Applications (a phone's
        // process has one): a fresh pool hands out managers that talk to this server
        ApplicationManager.setApplicationManager(ApplicationManager())
    }

    fun stop() {
        server?.stop()
    }

    /** Holds the answer to the next shops request until the returned latch is counted down, as a slow network would. */
    fun holdNextShopsRequest(): CountDownLatch {
        val release = CountDownLatch(1)
        val armed = AtomicBoolean(true)
        server!!.beforeHandling = Consumer { call ->
            if (call.exchange.requestURI.rawPath == "/v1/shops" && armed.getAndSet(false)) release.await()
        }
        return release
    }

    /** The reports that the running server holds from the seeded account. */
    fun reports(): List<JsonObject> = server!!.state().userByEmail("demo@velnemex.test").reports

    /** The market of the account the running server holds for [email], null when it holds none. */
    fun marketOf(email: String): String? = server!!.state().userByEmail(email)?.market

    /** Whether the running server was asked to reset the password of [email]. */
    fun passwordResetRequested(email: String): Boolean = server!!.state().userByEmail(email).passwordResetRequestedAt != null

    /** The cashback boost campaigns that the seeded account takes part in. */
    fun boostsJoined(): Set<Long> = server!!.state().userByEmail("demo@velnemex.test").boostParticipations.keys

    /** The payment method that the running server holds for the seeded account. */
    fun paymentAccount(): JsonObject? = server!!.state().userByEmail("demo@velnemex.test").account

    /** The club progress (events counted by rule key) that the running server holds for the seeded account. */
    fun ruleProgress(): Map<String, Int> = server!!.state().let { synchronized(it) { it.userByEmail("demo@velnemex.test").ruleProgress.toMap() } }

    /** Counts [events] more events for the club rule [ruleKey] of the seeded account, as a progress the app sends would. */
    fun addRuleProgress(ruleKey: String, events: Int) {
        server!!.state().let { synchronized(it) { it.userByEmail("demo@velnemex.test").ruleProgress.merge(ruleKey, events, Int::plus) } }
    }

    /** The ids of the offers that the running server has granted the seeded account. */
    fun grantedOffers(): Set<Long> = server!!.state().let { synchronized(it) { it.userByEmail("demo@velnemex.test").granted.toSet() } }

    /** Turns the user flag [name] (as the feed names it) on or off in the feed the running server sends. */
    fun setUserFlag(name: String, activated: Boolean) = server!!.state().let {
        synchronized(it) { it.nav.getAsJsonArray("user_flags").map { flag -> flag.asJsonObject }.first { flag -> flag["name"].asString == name }.addProperty("activated", activated) }
    }
}
