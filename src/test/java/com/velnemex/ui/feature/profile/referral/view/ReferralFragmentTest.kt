/*
 * One test of referral sharing. Logged in, it opens the settings screen on its referral part and
 * presses share code. It builds the ShareActivity from the recorded intent and presses the share
 * button of the list's last item. It then checks that the app asks for the system chooser with
 * text that holds the shopper's code. The server is started and stopped around the test.
 */
package com.velnemex.ui.feature.profile.referral.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.share.view.ShareActivity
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
class ReferralFragmentTest {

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
     * Forty rounds, twice as many as the other tests use, so at least two seconds of wall time
     * pass before a check.
     */
    private fun settle() = repeat(40) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `sharing the referral code offers the system's share sheet with the shopper's code`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val intent = SettingsActivity.createForReferral(RuntimeEnvironment.getApplication())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        settle()

        settings.findViewById<View>(R.id.referralShareCodeButton).performClick()
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        settle()
        val items = share.findViewById<RecyclerView>(R.id.shareFragmentRecyclerView)
        // The last adapter position is the item under test. findViewHolderForAdapterPosition gives
        // null if that row isn't laid out, which the !! turns into a failure.
        items.findViewHolderForAdapterPosition(items.adapter!!.itemCount - 1)!!.itemView
            .findViewById<View>(R.id.itemShareButton).performClick()
        settle()

        // A chooser intent wraps the real send intent in EXTRA_INTENT, and the shared text sits in
        // that inner intent's EXTRA_TEXT.
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message argument prints the whole text when the code is missing.
        assertTrue(text, text.contains("CAMILLE42"))
    }
}
