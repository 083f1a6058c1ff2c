/*
 * Uses the developer settings screen to trigger a background offer refresh, then checks that the
 * refresh stored the feed and recorded a run with no stacktrace. Helpers flatten the view tree to
 * find texts and the clickable trigger. The screen is opened twice, before and after the run, to
 * see its status text change.
 */
package com.velnemex.data.manager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.features.explorer.developers.activities.DevSettingsActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
// tall enough that the explorer's list shows its last section, the background fetches
@Config(application = HostedVelnemexApplication::class, qualifiers = "h1600dp")
class OffersRefreshWorkerTest {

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
     * Lists a view and all its descendants, depth first, with each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Texts of every TextView anywhere in the tree, visible or not.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun `the explorer's background refresh runs the worker through WorkManager, which stores the feed and records the run`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val settings = Robolectric.buildActivity(DevSettingsActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // Before any run the screen reports that nothing has executed; the text list serves as the
        // failure message.
        texts(settings.get().window.decorView).let { assertTrue(it.toString(), "None executed yet" in it) }

        val trigger = views(settings.get().window.decorView)
            .first { it is TextView && it.text.toString() == "Trigger offer background refresh in 5s" }
        // The label itself may not be clickable, so the walk climbs its parents to the first view
        // with a click listener.
        generateSequence(trigger) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val history = koin.get<DataStore>().backgroundFetchRefreshOffersResult
        // Polls up to 200 times, 100 ms apart (about 20 s), draining the main looper each time,
        // until a run is recorded. Once the history has an entry, the remaining rounds do nothing.
        repeat(200) { if (history.get().isEmpty()) { Thread.sleep(100); ShadowLooper.idleMainLooper() } }

        // Exactly one recorded run, with a null stacktrace.
        assertEquals(listOf(null), history.get().map { it.stacktrace })
        // Node 16 must now be stored under the name the server gives it.
        assertEquals("Butter croissants x 6", koin.get<OffersManagerContract>().getNode(16).blockingGet().name)
        // A fresh screen reads the recorded run and shows when the refresh happened.
        val reopened = Robolectric.buildActivity(DevSettingsActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        texts(reopened.get().window.decorView).let { assertTrue(it.toString(), "Refreshed on" in it) }
    }
}
