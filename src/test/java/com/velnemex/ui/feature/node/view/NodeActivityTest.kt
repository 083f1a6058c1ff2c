package com.velnemex.ui.feature.node.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.sdk.eventually
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class NodeActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `an offer of the feed opens on its detail with its brand and cashback`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        koin.get<OffersManagerContract>().refreshOffersListFromServer(false).blockingAwait()

        val shown = texts(openNode(11).window.decorView)
        // The brand and the cashback amount, written with a comma and the euro sign, must appear
        // somewhere in the detail's text, and the failure message lists what was found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Sunny Grove", "1,00 €")))
    }

    @Test
    fun `an offer tutorial without steps shows no arrows`() {
        // Built straight on the application context, with no screen around it.
        val tutorial = OfferTutorialView(RuntimeEnvironment.getApplication())

        tutorial.setTutorialStepList(emptyList())

        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.offerTutorialLeftArrowLinearLayout).visibility)
    }

    private fun openNode(nodeId: Long): NodeActivity {
        val intent = NodeActivity.newIntent(RuntimeEnvironment.getApplication(), nodeId, TrackingSource.ORGANIC)
        val node = Robolectric.buildActivity(NodeActivity::class.java, intent).setup().get()
        // Twenty rounds of a 50 ms sleep and a 100 ms looper idle, the same wait as settle in the
        // other tests.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        return node
    }

    @Test
    fun `the reviews open with the source tapped, the reviews header or the rating`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        koin.get<OffersManagerContract>().refreshOffersListFromServer(false).blockingAwait()
        val node = openNode(11)
        // the reviews header is on the detail's second page
        node.findViewById<ViewPager2>(R.id.offerDetailContainer).setCurrentItem(1, false)
        // Five looper idles of 100 ms with no sleeps, enough for the page change alone.
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Pops every recorded start, so each read below sees only the activity its own click
        // started.
        while (shadowOf(node).nextStartedActivity != null) {}

        // The clicks run in list order, so the expected sources line up with the header and then
        // the rating card; a click that starts nothing gives null and the read throws.
        val sources = listOf(R.id.reviewsHeader, R.id.offerRatingCard).map { id ->
            node.findViewById<View>(id).performClick()
            shadowOf(node).nextStartedActivity.getStringExtra("trackingSource")
        }
        assertEquals(listOf("SeeAllReviews", "Rating"), sources)
    }

    @Test
    fun `an offer reserved for Gold shows the club's panel to a Bronze shopper, and not to a Gold one`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val offers = koin.get<OffersManagerContract>()
        offers.refreshOffersListFromServer(false).blockingAwait()

        // one clip makes the shopper Bronze; the feed's refresh brings the club status with it
        openNode(11).findViewById<View>(com.velnemex.sparrow.R.id.selectionButton).performClick()
        // The refresh must come after the server has counted the clip, so the check on first_clip
        // has to pass first.
        eventually { StandInServer.ruleProgress()["first_clip"] == 1 }
        offers.refreshOffersListFromServer(false).blockingAwait()

        val bronze = openNode(17)
        assertEquals(View.VISIBLE, bronze.findViewById<View>(R.id.velnemexClubView).visibility)
        val description = bronze.findViewById<TextView>(R.id.velnemexClubUsabilityDescription).text.toString()
        assertTrue(description, "Gold" in description)

        // Silver's receipts, then Gold's reviews and invitation
        StandInServer.addRuleProgress("receipts_sent", 3)
        StandInServer.addRuleProgress("reviews_written", 2)
        StandInServer.addRuleProgress("friends_invited", 1)
        offers.refreshOffersListFromServer(false).blockingAwait()

        assertEquals(View.GONE, openNode(17).findViewById<View>(R.id.velnemexClubView).visibility)
    }
}
