/*
 * Robolectric tests that drive the profile screen, and the screens reached from it, against
 * StandInServer. They check the shown text and visibility, and the rule progress the server
 * records. The server is aimed at once for the class, then started before and stopped after each
 * test. Most tests log in through the LoginManager taken from the Koin global context before
 * building any activity, then call settle after each step so background results reach the main
 * looper before anything is asserted. Robolectric only records a started activity, so each next
 * screen is built by hand from the shadow's next started intent.
 */
package com.velnemex.ui.feature.profile.home.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.sdk.eventually
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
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
class ProfileActivityTest {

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
     * Each round first sleeps 50 ms of real time so work on other threads can post back, then
     * advances the main looper 100 ms and runs what is due. Twenty rounds take at least one second
     * of wall time and cover posts delayed up to about two seconds.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * string. It gives null when nothing matches, and any view that is neither a TextView nor a
     * ViewGroup ends its branch.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Climbs from a label to the first clickable view, which is the row that owns the click
     * listener. If no ancestor is clickable, the cast throws once it reaches the window root.
     */
    private fun View.clickableParent(): View = if (isClickable) this else (parent as View).clickableParent()

    /**
     * The login is blocking, so the session is stored before the activity is created. setup() runs
     * create, start and resume, and settle() then lets the screen's loads finish.
     */
    private fun openProfile(): ProfileActivity {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle()
        return profile
    }

    @Test
    fun `the profile shows the logged-in shopper's name and the menu`() {
        val profile = openProfile()

        // With a session, the name comes from the server account and the login button is hidden.
        assertEquals("Camille", profile.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals(View.GONE, profile.findViewById<View>(R.id.logInButton).visibility)
        assertTrue(profile.findViewById<ViewGroup>(R.id.profileMenuContainer).childCount > 0)
    }

    @Test
    fun `an offer clipped from its detail reaches the club goal that listens to clips, and the status line moves on`() {
        val profile = openProfile()
        val statusLine = profile.findViewById<TextView>(R.id.gamificationDescription)
        // The worked case: before any clip the shopper is one step from Bronze. After one clip,
        // "Bronze status" is shown and the next goal is Silver.
        assertEquals("1 step left of Bronze", statusLine.text.toString())

        // Offer 11 with an organic source; the node screen is built while the profile activity
        // stays alive.
        val intent = NodeActivity.newIntent(RuntimeEnvironment.getApplication(), 11, TrackingSource.ORGANIC)
        val node = Robolectric.buildActivity(NodeActivity::class.java, intent).setup().get()
        settle()
        // The selection button on the offer detail is what clips the offer.
        node.findViewById<View>(com.velnemex.sparrow.R.id.selectionButton).performClick()

        // The status line belongs to the profile activity built before the clip, so this holds
        // only if that open screen takes in the change without being rebuilt.
        eventually { statusLine.text.toString() == "1 step left of Silver" }
        assertEquals("Bronze status", profile.findViewById<TextView>(R.id.gamificationStatus).text.toString())
        // The server counts progress per rule name, and the single clip must count once for
        // "first_clip".
        assertEquals(1, StandInServer.ruleProgress()["first_clip"])
    }

    @Test
    fun `the help center row of the help screen opens the support service on its FAQs`() {
        val profile = openProfile()
        profile.window.decorView.withText("Help")!!.clickableParent().performClick()
        settle()
        val helpIntent = shadowOf(profile).nextStartedActivity
        // The target class is known only from the intent at run time, so it is loaded by name and
        // cast unchecked.
        val help = Robolectric.buildActivity(Class.forName(helpIntent.component!!.className) as Class<Activity>, helpIntent).setup().get()
        settle()

        help.window.decorView.withText("Help center")!!.clickableParent().performClick()
        settle()
        val supportIntent = shadowOf(help).nextStartedActivity
        val support = Robolectric.buildActivity(Class.forName(supportIntent.component!!.className) as Class<Activity>, supportIntent).setup().get()

        assertEquals("com.helpshift.activities.HSMainActivity", support.javaClass.name)
        // The two lines sit in one TextView, joined by a newline.
        assertTrue(support.window.decorView.withText("Support (Helpshift stand-in)\nAll FAQs") != null)
    }

    @Test
    fun `the tutorial opened on its own shows its main header again after the screen is recreated`() {
        val intent = HelpCenterNavigatorActivity.newIntentForTutorial(RuntimeEnvironment.getApplication())
        // recreate() destroys the activity and builds a new one from its saved state, as the
        // system does after a configuration change.
        val help = Robolectric.buildActivity(HelpCenterNavigatorActivity::class.java, intent).setup().recreate().get()
        settle()

        // the screen put a new tutorial over the one the system restored: back shows the restored one
        help.onBackPressed()
        settle()

        // After going back, the restored tutorial must show its main header again.
        assertEquals(View.VISIBLE, help.findViewById<View>(R.id.mainHeader).visibility)
    }
}
