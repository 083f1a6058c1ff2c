package com.velnemex.features.shops.activity

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class ShopPickerActivityTest {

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
     * Twenty rounds of a 50 ms sleep plus 100 ms of main-looper time, about one second of real
     * time, so background threads can post their results and the looper can run them.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `the shop picker lists the offer's shops, the nearest to the phone first`() {
        val koin = GlobalContext.get()
        // blockingGet and blockingAwait hold the test until the login and the offer refresh have
        // finished, so the picker opens on a logged-in session with offers in place.
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        koin.get<OffersManagerContract>().refreshOffersListFromServer(false).blockingAwait()
        // the shopper lets the app use the phone's location, which is in Lyon
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix is simulated after the grant and is stamped with the current time; the
        // coordinates are the Lyon position the comment above names.
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.7597
            longitude = 4.8422
            time = System.currentTimeMillis()
        })

        // A plain activity serves only as the context that ShopPickerActivity.newIntent needs.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = Robolectric.buildActivity(ShopPickerActivity::class.java, ShopPickerActivity.newIntent(from, 101)).setup().get()
        // the shops come once the location and the server have answered
        val list = picker.findViewById<RecyclerView>(R.id.shopsRecyclerView)
        // The list gets its adapter only once the location and the server have answered; each
        // eventually round idles the looper and sleeps 100 ms, for up to 100 rounds.
        eventually { settle(); list.adapter != null }
        val shops = (0 until list.adapter!!.itemCount).map {
            // scrolled to, as a user reads the rows below the screen's foot
            list.scrollToPosition(it)
            settle()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.shopItemAddress).text.toString()
        }
        // offer 101's shops: the one in Lyon, then Paris's east before its west
        assertEquals(listOf("8 place Bellecour - Lyon", "12 rue de la Roquette - Paris", "30 avenue de Wagram - Paris"), shops)
    }
}
