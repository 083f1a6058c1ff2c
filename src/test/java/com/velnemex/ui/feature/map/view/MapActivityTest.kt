package com.velnemex.ui.feature.map.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.map.presenter.MapViewModel
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class MapActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun logIn() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        koin.get<OffersManagerContract>().refreshOffersListFromServer(false).blockingAwait()
    }

    private fun openMap(): MapActivity {
        logIn()
        val intent = MapActivity.newIntent(RuntimeEnvironment.getApplication(), 101, "Sunny Grove")
        return Robolectric.buildActivity(MapActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Opens the report sheet and picks its [choice]th reason. */
    private fun chooseReport(map: MapActivity, choice: Int) {
        map.findViewById<View>(R.id.mapReportProblem).performClick()
        settle()
        // single throws unless exactly one DialogFragment, the sheet, is attached.
        val sheet = map.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // choice is an adapter position counted from 0, so 1 is the second reason; the holder is
        // null if that row is not laid out.
        sheet.dialog!!.findViewById<RecyclerView>(R.id.rvListChoices).findViewHolderForAdapterPosition(choice)!!.itemView.performClick()
        settle()
    }

    /** What reaches the uncaught exception handler (a crash on a phone) while [block] runs. */
    private fun crashesDuring(block: () -> Unit): List<Throwable> {
        // The list is synchronized because the handler may be called from whichever thread dies.
        val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // The previous handler is restored in finally even when block throws, so later tests keep
        // it. Only throwables that reach the default handler are collected, not those of a thread
        // with its own handler.
        try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        return crashes
    }

    @Test
    fun `a shop reported as not existing is stored by the server`() {
        val map = openMap()

        chooseReport(map, 1)
        map.findViewById<RecyclerView>(R.id.storesRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()

        val report = StandInServer.reports().single()
        assertEquals("shop_not_found", report.get("template_key").asString)
        assertEquals(101, report.get("origin_id").asInt)
        assertEquals(501, report.get("reported_id").asInt)
    }

    @Test
    fun `a shop report left with back is not sent in place of the next one`() {
        val map = openMap()

        chooseReport(map, 0)
        // Back leaves the sheet after reason 0 is chosen, and the single stored report must still
        // be the one for reason 1.
        map.onBackPressed()
        chooseReport(map, 1)
        map.findViewById<RecyclerView>(R.id.storesRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()

        assertEquals("shop_not_found", StandInServer.reports().single().get("template_key").asString)
    }

    @Test
    fun `shops that cannot be fetched show the no network error instead of crashing`() {
        logIn()
        // The server is stopped after the login but before the map is built, so the shop fetch at
        // start-up fails.
        StandInServer.stop()
        val intent = MapActivity.newIntent(RuntimeEnvironment.getApplication(), 101, "Sunny Grove")

        val crashes = crashesDuring { Robolectric.buildActivity(MapActivity::class.java, intent).setup(); settle() }

        // Gives null if no dialog was shown or it has no message view, and the comparison then
        // fails.
        val shown = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_shops_not_displayed_no_network_label), shown)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun `a shop report that cannot be sent is dropped without a crash`() {
        val map = openMap()
        chooseReport(map, 1)
        // The server is stopped after the reason is chosen, so only the send fails.
        StandInServer.stop()

        val crashes = crashesDuring {
            map.findViewById<RecyclerView>(R.id.storesRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            settle()
        }

        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun `shops of the first area that answer after the map moved to Lyon do not replace Lyon's`() {
        // The first shops request is held until countDown. The map opens while it waits, the move
        // sends a second request, and only then is the first released, so its reply arrives last.
        val firstArea = StandInServer.holdNextShopsRequest()
        val map = openMap()

        // what the map reports when the shopper drags it over Lyon
        map.getViewModel<MapViewModel>().onMapClickListener.onUserMovedCamera(45.7640, 4.8357)
        settle()
        firstArea.countDown()
        settle()

        val firstRow = map.findViewById<RecyclerView>(R.id.storesRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("8 place Bellecour - Lyon", firstRow.findViewById<TextView>(R.id.shopItemAddress).text.toString())
    }

    @Test
    fun `turning the phone with the report sheet open closes the sheet`() {
        logIn()
        val intent = MapActivity.newIntent(RuntimeEnvironment.getApplication(), 101, "Sunny Grove")
        // The controller is kept because recreate goes through it.
        val controller = Robolectric.buildActivity(MapActivity::class.java, intent).setup().also { settle() }
        controller.get().findViewById<View>(R.id.mapReportProblem).performClick()
        settle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().size)

        // recreate destroys and rebuilds the activity as a configuration change does; the restored
        // fragment manager must hold no DialogFragment.
        controller.recreate()
        settle()

        assertEquals(0, controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().size)
    }
}
