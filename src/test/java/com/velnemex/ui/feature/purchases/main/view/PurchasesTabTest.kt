/*
 * Robolectric tests of the purchases area. They check the total savings card on the home shell's
 * purchases tab, the coupon list of purchase 4001, and the in-store side of the retail mode
 * switch. They also check that the withdrawal pop-up is gone after the activity is recreated. Each
 * test logs in first, then drives the main looper inline with rounds of a 50 ms sleep and 100 ms
 * of idling. Short waits use five or ten rounds, and twenty follow a navigation before the screen
 * is read. The server is aimed once for the class and started and stopped around each test.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class PurchasesTabTest {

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
    fun `the purchases tab shows the shopper's total savings`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // setup() creates, starts and resumes the home shell, and ten rounds let it load before
        // the tab changes.
        val home = Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup().get()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // Setting selectedItemId selects the purchases tab the same way a tap on it would.
        home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.item_purchase
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        val firstCard = home.findViewById<View>(R.id.firstCard)
        // The card's text uses a comma decimal and the euro sign, as the app formats it here.
        assertEquals("9,50 €", firstCard.findViewById<TextView>(R.id.cardMainText).text.toString())
    }

    @Test
    fun `a purchase's detail lists its coupons`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // The intent opens the detail of purchase 4001 directly, without the purchases list.
        val detail = Robolectric.buildActivity(
            PurchaseNavigatorActivity::class.java, PurchaseNavigatorActivity.newIntent(RuntimeEnvironment.getApplication(), 4001)
        ).setup().get()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        val coupons = detail.findViewById<RecyclerView>(R.id.submissionDetailRecyclerView)
        // childCount counts the attached rows, and one row means one coupon.
        assertEquals(1, coupons.childCount)
        assertEquals("Whole grain cereal 500 g", coupons.getChildAt(0).findViewById<TextView>(R.id.couponViewTitleTextView).text.toString())
    }

    @Test
    fun `the purchases switch shows the in-store purchases`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val home = Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup().get()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment)
            .navController.navigate(R.id.purchasesRetailModeSwitchFragment)
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // The card is looked up inside the in-store container, so a firstCard elsewhere on screen
        // can't match.
        val switch = home.findViewById<View>(R.id.purchasesRetailModeSwitchInStoreFragmentContainer)
        assertEquals("9,50 €", switch.findViewById<View>(R.id.firstCard).findViewById<TextView>(R.id.cardMainText).text.toString())
    }

    @Test
    fun `turning the phone with the withdrawal pop-up open closes the pop-up`() {
        // The flag is set on the server before login, so the home can fetch it.
        StandInServer.setUserFlag("enable_wallet_2_0", true)
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // the home's first start fetches the flags, its next start shows the wallet 2.0 tabs
        Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // This controller is kept because recreate() is called on it later.
        val controller = Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.item_purchase
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Five rounds are enough for the pop-up fragment to be added after the click.
        controller.get().findViewById<View>(R.id.withdrawButton).performClick()
        repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // This is a lambda so each call reads the current activity: after recreate,
        // controller.get() returns the new instance with new fragment managers, and a manager
        // captured earlier would belong to the destroyed one.
        val popUps = { (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment).childFragmentManager }
        assertNotNull(popUps().findFragmentByTag("alert_pop_up"))

        // recreate() tears the activity down and rebuilds it from its saved state, as turning the
        // phone does.
        controller.recreate()
        repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // The pop-up tag must be missing from the new instance's child fragment manager.
        assertNull(popUps().findFragmentByTag("alert_pop_up"))
    }
}
