/*
 * Gives a stored offer a teaser whose image can't be shown, then navigates to the image teaser
 * screen. It checks that the screen goes on to the offer's screen and marks the teaser as
 * displayed. The home activity is set up first so the feed is stored and its nav host can be
 * driven directly.
 */
package com.velnemex.features.node.fragments

import androidx.navigation.fragment.NavHostFragment
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.StaticTeaser
import com.velnemex.data.model.api.Teaser
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.node.view.NodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class ImageTeaserFragmentTest {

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
     * Twenty rounds of a 50 ms sleep and a 100 ms advance of the main looper clock, so network and
     * database work can reach the UI.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `a teaser whose image can't be shown goes on to its offer and counts as seen`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val home = Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup().get()
        settle()
        val offers = koin.get<OffersManagerContract>()
        // Node 11 comes from the feed the home screen stored; its teaser is replaced and saved
        // back, so the teaser screen reads this one.
        val node = offers.getNode(11).blockingGet()
        node.teaser = Teaser(staticTeaser = StaticTeaser(urlDefault = "https://images.velnemex.example/teasers/11.png"))
        offers.saveNode(node).blockingAwait()

        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment)
            .navController.navigate(NavMainDirections.actionImageTeaser(11))
        settle()

        // The teaser must have started NodeActivity with the node id as an extra; 0 is the
        // fallback, so a missing extra fails the check.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(NodeActivity::class.java.name, next.component!!.className)
        assertEquals(11L, next.getLongExtra("keyIdentifier_nodeID", 0))
        // Reading the node again shows the teaser flag was saved, not only set in memory.
        assertEquals(true, offers.getNode(11).blockingGet().teaser!!.hasBeenDisplayed)
    }
}
