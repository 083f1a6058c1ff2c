/*
 * Logs in, fetches the demo user's only loyalty card through the app's own service and opens it
 * full screen. It then waits for the digits under the barcode, which are drawn off the main
 * thread.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.app.Activity
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import com.velnemex.sdk.eventually
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class LoyaltyCardFullScreenActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun `a card shown full screen writes out its barcode's digits`() {
        val koin = GlobalContext.get()
        // blockingGet waits for the login, so the card fetch below runs as the demo user.
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // single() fails unless the account holds exactly one card.
        val card = koin.get<LoyaltyCardsServiceContract>().getLoyaltyCards().blockingGet().single()
        // An activity that is built but never started, used only as the context newIntent takes.
        val host = Robolectric.buildActivity(Activity::class.java).get()

        val screen = Robolectric.buildActivity(
            LoyaltyCardFullScreenActivity::class.java, LoyaltyCardFullScreenActivity.newIntent(host, card)
        ).setup().get()
        // the code's bitmap and digits come from a background thread
        eventually { screen.findViewById<TextView>(R.id.text1D).text.isNotEmpty() }

        // The digits are written out in space-separated groups, exactly as the expected string
        // shows.
        assertEquals("2 901 234 567 896", screen.findViewById<TextView>(R.id.text1D).text.toString())
    }
}
