/*
 * Opens the login screen the way the start home does and checks two of its exits. The Facebook
 * button must start the SDK's login activity for a result, with the SDK's login request code. The
 * forgot-password path must carry the typed email over, ask the StandInServer for a reset and show
 * a confirmation dialog. Each test starts from openLogin, which builds both activities itself
 * because Robolectric only records the activities a click starts.
 */
package com.velnemex.ui.feature.authentication.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import com.velnemex.R
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class LoginActivityTest {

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
     * Twenty rounds of a 50 ms sleep, each followed by 100 ms of main-looper time.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Collects every TextView's text in the tree, depth first, so a check can look for a phrase
     * anywhere on screen. Views that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The login screen as the start home's "Log in" opens it. */
    private fun openLogin(): Activity {
        val home = Robolectric.buildActivity(StartHomeActivity::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.startScreenLoginButton).performClick()
        // Login is started for a result, so its intent is read from nextStartedActivityForResult
        // and then built with LoginActivity.
        val login = shadowOf(home).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(LoginActivity::class.java, login).setup().get().also { settle() }
    }

    @Test
    fun `continue with Facebook starts Facebook's login activity for a result`() {
        val login = openLogin()
        login.findViewById<View>(R.id.facebookButton).performClick()
        settle()

        // The request must be for a result, so that Facebook's answer returns to the login screen.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // The request code must be the one the Facebook SDK's callback manager uses for login, or
        // the returned result would not reach the login callback.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), started.requestCode)
    }

    @Test
    fun `forgot password with a known email asks the server for a reset and says the email is sent`() {
        val login = openLogin()
        // The email button opens the email form whose field is filled below.
        login.findViewById<View>(R.id.emailButton).performClick()
        settle()
        login.findViewById<SparrowTextField>(R.id.loginEmailTextField).fieldValue = "demo@velnemex.test"
        login.findViewById<View>(R.id.loginForgotPasswordLink).performClick()
        settle()
        // the forgot password screen takes the email typed in the login form
        assertEquals("demo@velnemex.test", login.findViewById<SparrowTextField>(R.id.onboardingForgotPasswordTextField).fieldValue)
        login.findViewById<View>(R.id.onboardingForgotPasswordContinueButton).performClick()
        settle()

        // The server must have recorded a reset for the email carried over, not just any request.
        assertTrue(StandInServer.passwordResetRequested("demo@velnemex.test"))
        // Reads the latest dialog's texts. If the message is missing, the assertion prints
        // everything that was shown.
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "We sent you an email to reset your password." in shown)
    }
}
