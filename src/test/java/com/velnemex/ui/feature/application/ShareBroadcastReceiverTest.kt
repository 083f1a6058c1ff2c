/*
 * Drives a share from an offer's node screen, through the share screen, to the system chooser. It
 * checks that the StandInServer's offers_shared progress rises once for the tap and once more when
 * the chooser's result sender fires. The server is pointed at once per class and is started and
 * stopped around each test. After each UI step, settle() lets background replies land on the main
 * looper before the next step reads views.
 */
package com.velnemex.ui.feature.application

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.sdk.eventually
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.share.view.ShareActivity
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
class ShareBroadcastReceiverTest {

    companion object {
        // where Intent.createChooser keeps the sender on Android 15 (Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)
        private const val CHOOSER_RESULT_INTENT_SENDER = "android.intent.extra.CHOOSER_RESULT_INTENT_SENDER"

        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    /**
     * Forty rounds of a 50 ms sleep, each followed by 100 ms of main-looper time. The sleep lets
     * work on other threads finish, and the idle runs what that work posted back to the main
     * thread.
     */
    private fun settle() = repeat(40) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * An absent offers_shared key counts as 0, so a wait for 1 keeps polling instead of failing on
     * null.
     */
    private fun sharedOffers() = StandInServer.ruleProgress()["offers_shared"] ?: 0

    @Test
    fun `an offer shared to the app picked in the system's chooser is tracked as a share success`() {
        val koin = GlobalContext.get()
        val app = RuntimeEnvironment.getApplication()
        // blockingGet holds the test until the server answers, so the refresh and the screens
        // after it run as the logged-in demo user.
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // the feed's refresh also fetches the club's goals, whose seeded ambassador goal counts offer shares
        koin.get<OffersManagerContract>().refreshOffersListFromServer(false).blockingAwait()

        // setup() runs create, start and resume, so the share button exists once the screen has
        // settled.
        val node = Robolectric.buildActivity(NodeActivity::class.java, NodeActivity.newIntent(app, 11, TrackingSource.ORGANIC)).setup().get()
        settle()
        node.findViewById<View>(R.id.share).performClick()
        settle()
        // Robolectric only records the activity the click started, so the test builds
        // ShareActivity itself from that intent.
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(node).nextStartedActivity).setup().get()
        settle()
        val items = share.findViewById<RecyclerView>(R.id.shareFragmentRecyclerView)
        // findViewHolderForAdapterPosition returns null until the list is laid out, which setup
        // and settle provide; itemCount - 1 is the last item.
        items.findViewHolderForAdapterPosition(items.adapter!!.itemCount - 1)!!.itemView
            .findViewById<View>(R.id.itemShareButton).performClick()
        settle()
        // the share screen counts the tap on its last item ("more apps") as one share, then opens the system's chooser
        eventually { sharedOffers() == 1 }
        var chooser: Intent? = null
        // nextStartedActivity hands out and removes one recorded intent per call, so polling stops
        // on the first started activity.
        eventually { chooser = shadowOf(share).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)

        // the user picks an app in the chooser: Android tells the app which one through the sender it gave
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"))
        // Firing the chooser's sender with the picked component is what the second count depends
        // on.
        chooser!!.getParcelableExtra(CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
            .sendIntent(app, 0, picked, null, null)

        eventually { sharedOffers() == 2 }
    }
}
