/*
 * Logs in, opens boost 1's page and checks that tapping its button records the boost as joined on
 * the StandInServer. It also checks that the page's text changes from the invitation to the joined
 * state. Text checks scan every TextView under the window's decor view, so they do not depend on
 * which view holds each label.
 */
package com.velnemex.ui.feature.cashbackBoost.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.TrackingSource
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class CashBackBoostActivityTest {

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
     * Twenty rounds of a 50 ms sleep, each followed by 100 ms of main-looper time.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Gathers every TextView's text in the tree, depth first; views that are neither text nor
     * groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `taking part in a boost is stored on the server and the page says so`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val intent = CashBackBoostActivity.createActivity(RuntimeEnvironment.getApplication(), 1, TrackingSource.ORGANIC)
        val page = Robolectric.buildActivity(CashBackBoostActivity::class.java, intent).setup().get()
        settle()
        val before = texts(page.window.decorView)
        // Before the tap, the page must offer to take part and must not already claim it.
        assertTrue(before.toString(), "Take part" in before && "You are taking part" !in before)

        page.findViewById<View>(R.id.cbbButton).performClick()
        settle()

        // The server's joined set must be exactly {1}, the boost opened above.
        assertEquals(setOf(1L), StandInServer.boostsJoined())
        val after = texts(page.window.decorView)
        // Both joined-state texts must appear together. On failure, all the shown texts are
        // printed.
        assertTrue(after.toString(), after.containsAll(listOf("You are taking part", "See the offers")))
    }
}
