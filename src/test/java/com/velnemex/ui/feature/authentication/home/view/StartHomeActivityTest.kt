/*
 * Walks the start home's market picker into sign-up and checks that the picked market is shown on
 * both screens and stored by the StandInServer with the new account. A second test checks that
 * recreating the home drops an open picker and that the picker still opens afterwards. Robolectric
 * only records started activities, so the test builds the sign-up activity by class name from the
 * intent the home recorded.
 */
package com.velnemex.ui.feature.authentication.home.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velnemex.R
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class StartHomeActivityTest {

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
     * Twenty rounds of a 50 ms sleep, each followed by 100 ms of main-looper time. This lets
     * background replies and the UI work they post finish between steps.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null if nothing in the tree matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Climbs from a view to its nearest clickable ancestor, since the label found by text inside a
     * picker row is not the view that takes the click.
     */
    private fun View.clickableParent(): View = if (isClickable) this else (parent as View).clickableParent()

    /**
     * Both the home and the sign-up screen show the market in this shared selector text view, so
     * one reader serves both checks.
     */
    private fun Activity.marketShown() = findViewById<TextView>(com.velnemex.sparrow.R.id.sparrowMarketSelectorNameTextView).text.toString()

    @Test
    fun `the market picked on the start home is shown and is the one the sign-up sends`() {
        val home = Robolectric.buildActivity(StartHomeActivity::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.startScreenMarketSelector).performClick()
        settle()
        // The cast expects a DialogFragment under the tag "dialog"; if the picker was not shown,
        // the cast fails at once.
        val picker = home.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        picker.dialog!!.window!!.decorView.withText("United Kingdom")!!.clickableParent().performClick()
        settle()
        assertEquals("United Kingdom", home.marketShown())

        home.findViewById<View>(R.id.startScreenRegisterButton).performClick()
        // The home starts sign-up for a result, so the intent comes from
        // nextStartedActivityForResult.
        val signUp = shadowOf(home).nextStartedActivityForResult.intent
        val register = Robolectric.buildActivity(Class.forName(signUp.component!!.className) as Class<Activity>, signUp).setup().get()
        settle()
        // Sign-up must show the market handed over from the home, not its own choice.
        assertEquals("United Kingdom", register.marketShown())
        register.findViewById<View>(R.id.registerMarketNextButton).performClick()
        settle()
        register.findViewById<View>(R.id.emailButton).performClick()
        settle()
        register.findViewById<SparrowTextField>(R.id.registerEmailTextField).fieldValue = "sam@velnemex.test"
        register.findViewById<SparrowTextField>(R.id.registerPasswordTextField).fieldValue = "Newcomer1!"
        settle()
        register.findViewById<View>(R.id.registerPasswordContinueButton).performClick()
        settle()
        // back from the newsletter step leads to the email and password step again
        register.onBackPressed()
        settle()
        // Only the email is typed again before continuing; the password typed earlier is left as
        // it was.
        register.findViewById<SparrowTextField>(R.id.registerEmailTextField).fieldValue = "sam@velnemex.test"
        register.findViewById<View>(R.id.registerPasswordContinueButton).performClick()
        settle()
        // Declining the newsletter is the last step, after which the sign-up activity sets its
        // result.
        register.findViewById<View>(R.id.newsletterChoiceNegativeButton).performClick()
        settle()

        // RESULT_OK is the result sign-up hands back. The server must hold the account under "uk",
        // the market picked above as United Kingdom.
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertEquals("uk", StandInServer.marketOf("sam@velnemex.test"))
    }

    @Test
    fun `turning the phone with the market picker open closes the picker, which opens again`() {
        val controller = Robolectric.buildActivity(StartHomeActivity::class.java).setup()
        settle()
        controller.get().findViewById<View>(R.id.startScreenMarketSelector).performClick()
        settle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("dialog"))

        // recreate() destroys the activity and builds a new one, as turning the phone does. The
        // picker dialog must not come back with it.
        val home = controller.recreate().get()
        settle()
        assertNull(home.supportFragmentManager.findFragmentByTag("dialog"))

        // The selector on the recreated activity must still open the picker.
        home.findViewById<View>(R.id.startScreenMarketSelector).performClick()
        settle()
        assertNotNull(home.supportFragmentManager.findFragmentByTag("dialog"))
    }
}
