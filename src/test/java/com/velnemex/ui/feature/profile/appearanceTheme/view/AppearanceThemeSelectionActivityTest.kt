package com.velnemex.ui.feature.profile.appearanceTheme.view

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The night mode is the process's (AppCompat's), and a change recreates every screen still open, the
 * other tests' too: this test runs in a sandbox of its own (its own instrumentation configuration,
 * so its own class loader and statics), where no other test's screens stand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class, instrumentedPackages = ["com.velnemex.ui.feature.profile.appearanceTheme"])
class AppearanceThemeSelectionActivityTest {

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

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun View.clickableParent(): View = if (isClickable) this else (parent as View).clickableParent()

    /** The appearance screen as the profile's "Appearance" row opens it. */
    private fun openAppearance(): Activity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle()
        profile.window.decorView.withText("Appearance")!!.clickableParent().performClick()
        settle()
        val intent = shadowOf(profile).nextStartedActivity
        return Robolectric.buildActivity(AppearanceThemeSelectionActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun Activity.isNight() =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @Test
    fun `the night mode chosen is applied and kept`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val appearance = openAppearance()
        assertFalse(appearance.isNight())

        appearance.findViewById<View>(R.id.darkChoice).performClick()
        settle()
        assertTrue(appearance.isNight())

        // the screens opened next are at night too, and the choice shows as the one kept
        val again = openAppearance()
        assertTrue(again.isNight())
        assertEquals(again.getColor(R.color.red), again.findViewById<TextView>(R.id.darkChoiceTitle).currentTextColor)
        assertEquals(again.getColor(R.color.grey_20), again.findViewById<TextView>(R.id.lightChoiceTitle).currentTextColor)
    }
}
