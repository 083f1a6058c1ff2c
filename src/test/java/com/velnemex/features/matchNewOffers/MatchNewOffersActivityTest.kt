/*
 * Logs in and lets the home screen store the feed, then opens the match screen. It checks the card
 * stack and title, and that liking a card clips that offer on the server. A settle helper sleeps
 * and drains the main looper in rounds, so background work can deliver its results to the views.
 */
package com.velnemex.features.matchNewOffers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class MatchNewOffersActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    /**
     * Twenty rounds of a 50 ms sleep, each followed by advancing the main looper clock by 100 ms,
     * about one second of real time in all.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `the feed's teased offers come as cards, and a card liked is clipped on the server`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // the home shell stores the feed, teasers included
        Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup()
        // The home screen must have stored the feed, teasers included, before the match screen
        // reads it.
        settle()

        val match = Robolectric.buildActivity(MatchNewOffersActivity::class.java).setup().get()
        settle()
        // With teased offers present the empty view is gone, two cards are stacked, and the first
        // is titled Golden Bakery.
        assertEquals(View.GONE, match.findViewById<View>(R.id.matchNewOffersEmptyView).visibility)
        assertEquals(2, match.findViewById<RecyclerView>(R.id.matchNewOffersCardsStackView).adapter!!.itemCount)
        assertEquals("Golden Bakery", match.findViewById<TextView>(R.id.matchNewOffersTitle).text.toString())

        // Liking the top card moves on to the next one and clips the liked offer.
        match.findViewById<View>(R.id.matchNewOffersLikeButton).performClick()
        settle()

        assertEquals("Rice Fields", match.findViewById<TextView>(R.id.matchNewOffersTitle).text.toString())
        // Reads the server's overrides back; only offer 106, the one just liked, is marked
        // favourite.
        val clipped = koin.get<OffersServiceContract>().getOverrides(null, false).blockingGet()
            .filter { it.favorites?.isFavorite == true }.map { it.id }
        assertEquals(listOf(106L), clipped)
    }
}
