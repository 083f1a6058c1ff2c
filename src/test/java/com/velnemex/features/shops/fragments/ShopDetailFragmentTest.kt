package com.velnemex.features.shops.fragments

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.service.remote.apiService.ShopsServiceContract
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
class ShopDetailFragmentTest {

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

    @Test
    fun `a shop's detail shows its chain and full address`() {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // The shops are asked for near a Paris position for offer "101"; first throws
        // NoSuchElementException if no shop with id 501 comes back, failing the test at this line.
        val shop = koin.get<ShopsServiceContract>().getShops(48.8584, 2.3795, "101").blockingGet().first { it.id == 501L }
        val home = Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup().get()
        // The nav host fragment must be created and attached before its navController can be used
        // below.
        settle()

        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment)
            .navController.navigate(NavMainDirections.actionShopDetail(shop))
        // Navigation commits a fragment transaction; until it runs, the detail views are absent
        // and findViewById on the activity would return null.
        settle()

        assertEquals("FreshMart", home.findViewById<TextView>(R.id.shop_detail_title).text.toString())
        // Unlike the picker's rows, this address carries the postcode.
        assertEquals("12 rue de la Roquette - 75011 Paris", home.findViewById<TextView>(R.id.shop_detail_address).text.toString())
    }
}
