package com.velnemex.ui.feature.main.deprecated.view

import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.features.wallet.fragment.WalletFragment
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ViewType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.OfferListFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class AdvancedNavigationActivityTest {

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
     * Twenty rounds of a 50 ms sleep and a 100 ms main-looper idle give 1 s of real time, in which
     * work on other threads can post its results, and 2 s of looper time, in which those posts and
     * delayed tasks run.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun openHome(): AdvancedNavigationActivity {
        // The login is awaited with blockingGet before the activity is built, so the home starts
        // with a logged-in shopper.
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        return Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup().get().also { settle() }
    }

    @Test
    fun `a logged-in shopper lands on the offers tab with the feed's tabs`() {
        val home = openHome()

        assertEquals(R.id.item_offers, home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId)
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Offers"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /**
     * Walks the tree depth-first: TextView subclasses such as buttons give their text, groups give
     * their children's texts in child order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the offers feed scrolls to its end, where the offers the shopper has used show as used`() {
        val home = openHome()
        val feed = home.findViewById<RecyclerView>(R.id.offerListRecyclerView)
        // The RecyclerView only holds views for rows near the scroll position, so each row is
        // scrolled to and settled in turn, ending at the last one.
        for (position in 0 until feed.adapter!!.itemCount) {
            feed.scrollToPosition(position)
            settle()
        }

        // Only the rows laid out around the last position are read, so the used offers header, the
        // used product and its Used label must be there.
        val shown = texts(feed)
        assertTrue(shown.toString(), shown.containsAll(listOf("You have used these offers", "Whole grain cereal 500 g", "Used")))
    }

    @Test
    fun `a new sort of the offers feed tells the list of the rows it gains and loses`() {
        val home = openHome()
        val feed = home.findViewById<RecyclerView>(R.id.offerListRecyclerView).adapter!!
        // Tallies the row count from the adapter's notifications: a full onChanged resets it,
        // inserts add and removes subtract. For example, 10 rows and a sort that notifies 3
        // removed and 5 inserted give 12, which must equal itemCount; rows changed without a
        // matching notification leave the tally behind.
        var rowsTold = feed.itemCount
        feed.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rowsTold = feed.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rowsTold += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rowsTold -= itemCount }
        })

        // The offers fragment is looked up in the nav host's child manager by a tag equal to the
        // item_offers menu id written as a decimal string, and the cast fails if another fragment
        // holds that tag.
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment
        (host.childFragmentManager.findFragmentByTag(R.id.item_offers.toString()) as OfferListFragment)
            .offerListViewModel.updateOfferSorting(OffersSortingType.NEW_OFFERS)
        settle()

        assertEquals(feed.itemCount, rowsTold)
    }

    @Test
    fun `a new offer tapped in the feed's second horizontal row opens`() {
        val home = openHome()
        // the first refresh marks every node visited; new nodes lose their "new" tag when tapped
        GlobalContext.get().get<OffersManagerContract>().setAllNodeFeaturingState(FeaturingState.NEW)
        val feed = home.findViewById<RecyclerView>(R.id.offerListRecyclerView)
        // Keeps the positions whose view type is VERTICAL_TILES and takes the second of them;
        // fewer than two such rows throws.
        val secondRow = (0 until feed.adapter!!.itemCount).filter { feed.adapter!!.getItemViewType(it) == ViewType.VERTICAL_TILES.type }[1]
        feed.scrollToPosition(secondRow)
        settle()
        // Each read pops one recorded started activity, so this loop empties the queue and the
        // read after the click sees only what the click started.
        while (shadowOf(home).nextStartedActivity != null) {}

        (feed.findViewHolderForAdapterPosition(secondRow)!!.itemView as RecyclerView).getChildAt(0).performClick()

        assertEquals(NodeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun `the loyalty cards tab lists the shopper's cards`() {
        val home = openHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.item_loyalty_cards
        settle()

        // childCount counts the row views laid out, so exactly one card row must be shown.
        assertEquals(1, home.findViewById<RecyclerView>(R.id.loyaltyCardListRecyclerView).childCount)
    }

    @Test
    fun `a screen opened over a tab goes away on back, and the tab shows again`() {
        val home = openHome()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_new) as NavHostFragment
        host.navController.navigate(R.id.action_wallet)
        settle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WalletFragment)

        host.navController.popBackStack()
        settle()

        // After the pop, no WalletFragment may remain in the child manager, and the offers
        // fragment, found by its menu-id tag, must be visible again.
        assertTrue(host.childFragmentManager.fragments.none { it is WalletFragment })
        assertTrue(host.childFragmentManager.findFragmentByTag(R.id.item_offers.toString())!!.isVisible)
    }
}
