/*
 * One Robolectric test of account deletion. From the profile it opens "Personal information", then
 * the settings screen it starts, then presses delete. In the confirmation dialog it types a wrong
 * word and then the right one. Finally it checks that the app goes to the start home and that the
 * same credentials no longer log in. The server is started and stopped around the test, and settle
 * pumps the main looper between steps so dialogs, toasts and started intents are in place before
 * each check.
 */
package com.velnemex.ui.feature.profile.personalInformation.home.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class AccountDeletionTest {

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
     * Twenty rounds of a 50 ms real sleep and 100 ms of main-looper time, so replies from other
     * threads are handled before the next step.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * First TextView in depth-first order whose text is exactly the given one; null when there is
     * none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Goes up to the nearest clickable ancestor; with none, the cast throws at the window root.
     */
    private fun View.clickableParent(): View = if (isClickable) this else (parent as View).clickableParent()

    @Test
    fun `the account is deleted by typing the word the pop-up asks for, and not by another`() {
        // The manager is kept so the same instance can attempt the refused login at the end.
        val loginManager = GlobalContext.get().get<LoginManager>()
        loginManager.logIn("demo@velnemex.test", "Demo1234!").blockingGet()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle()
        profile.window.decorView.withText("Personal information")!!.clickableParent().performClick()
        settle()
        val settingsIntent = shadowOf(profile).nextStartedActivity
        val settings = Robolectric.buildActivity(Class.forName(settingsIntent.component!!.className) as Class<Activity>, settingsIntent).setup().get()
        settle()
        settings.findViewById<View>(R.id.deleteAccountButton).performClick()
        settle()

        // The delete button shows a dialog, and Robolectric tracks the most recently shown one.
        val popUp = ShadowDialog.getLatestDialog()
        assertEquals("Delete your account?", popUp.findViewById<TextView>(R.id.deletionAlertTitle).text.toString())
        assertTrue(popUp.window!!.decorView.withText("To confirm, type DELETE") != null)
        val field = popUp.findViewById<SparrowTextField>(R.id.deletionAlertConfirmationContent)

        // A word other than the one asked for must raise the mismatch toast and leave the dialog
        // open.
        field.fieldValue = "remove"
        popUp.findViewById<View>(R.id.btMain).performClick()
        settle()
        assertEquals("The word you typed does not match", ShadowToast.getTextOfLatestToast())
        assertTrue(popUp.isShowing)

        // The prompt asks for "DELETE" and the lowercase "delete" is accepted, so the match must
        // ignore case.
        field.fieldValue = "delete"
        popUp.findViewById<View>(R.id.btMain).performClick()
        settle()
        // The deletion sends the app from the settings screen to the start home.
        assertEquals(StartHomeActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // runCatching turns the exception thrown by blockingGet into a failed Result, and after
        // deletion that login must fail.
        val refused = runCatching { loginManager.logIn("demo@velnemex.test", "Demo1234!").blockingGet() }
        assertTrue(refused.isFailure)
    }
}
