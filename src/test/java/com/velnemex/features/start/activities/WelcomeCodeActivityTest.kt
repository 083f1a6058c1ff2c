/*
 * Redeems one welcome code twice, on two separate screens, and checks that the server accepts it
 * the first time and refuses it the second. redeem fills the text field, submits, settles, then
 * finds the answering pop-up by its tag in the child fragment manager of the first fragment that
 * has a view, and gathers every text in the pop-up's window. The second attempt types the code in
 * capitals and still expects the already-used answer.
 */
package com.velnemex.features.start.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.sparrow.molecules.SparrowTextField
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class WelcomeCodeActivityTest {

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

    /**
     * Depth-first and in child order: a TextView, EditTexts included, contributes its text, a
     * ViewGroup contributes its children's texts, and any other view contributes nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types the code, submits it and returns the texts of the pop-up that answers. */
    private fun redeem(activity: WelcomeCodeActivity, code: String): List<String> {
        activity.findViewById<SparrowTextField>(R.id.welcomeCodeTextField).fieldValue = code
        activity.findViewById<View>(R.id.welcomeCodeSubmitButton).performClick()
        settle()
        // The screen is taken to be the first fragment with a created view; first throws if there
        // is none.
        val screen = activity.supportFragmentManager.fragments.first { it is Fragment && it.view != null }
        // The cast fails the test if nothing is registered under "alert_pop_up" in that screen's
        // child fragment manager.
        val popUp = screen.childFragmentManager.findFragmentByTag("alert_pop_up") as DialogFragment
        // Reading from the dialog window's decor view collects every text in the pop-up, such as
        // its title, message and button labels.
        return texts(popUp.dialog!!.window!!.decorView)
    }

    @Test
    fun `a shopper redeems a welcome code once, and is told so the second time`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val activity = Robolectric.buildActivity(WelcomeCodeActivity::class.java).setup().get()
        settle()

        assert("Sparkling water 6 x 1 L" in redeem(activity, "welcome5"))

        // A fresh activity instance is used, so the refusal cannot come from the first screen's
        // state.
        val again = Robolectric.buildActivity(WelcomeCodeActivity::class.java).setup().get()
        settle()
        assert("You have already used this code." in redeem(again, "WELCOME5"))
    }
}
