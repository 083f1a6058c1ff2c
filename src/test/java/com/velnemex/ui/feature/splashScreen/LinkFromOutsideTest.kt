/*
 * Robolectric tests that open an https link as another app would and follow the app to its landing
 * screen. openLink logs in, waits for the offers refresh, resolves the implicit VIEW intent
 * through the package manager, and checks that it lands on the splash screen. From there, next()
 * pumps frames until each activity starts another, and each started intent is built in turn until
 * one of the wanted class appears. A whole offer id reaches the offer's node screen; "11.5" ends
 * on the home shell instead.
 */
package com.velnemex.ui.feature.splashScreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.splashScreen.view.SplashScreenActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class LinkFromOutsideTest {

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
     * Collects every TextView's text depth-first in child order; leaf views that aren't TextViews
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The next activity that [activity] starts, giving it frames as the display does. */
    private fun next(activity: Activity): Intent {
        // Up to 200 rounds, at least ten seconds of wall time, before the activity is judged to
        // have started nothing.
        repeat(200) {
            // return here leaves next() itself, since let and repeat are inline.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // A pre-draw pass stands for a display frame, so work that waits on one can start the
            // next activity.
            activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    /** Opens [url] as a browser or a mail app does, and follows the activities it starts up to one of [landing]'s class. */
    private fun <T : Activity> openLink(url: String, landing: Class<T>): T {
        val koin = GlobalContext.get()
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // blockingAwait waits for the offers list refresh to complete before the link is opened.
        koin.get<OffersManagerContract>().refreshOffersListFromServer(false).blockingAwait()

        // an implicit VIEW intent, resolved by the package manager
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Flags of 0 are enough to resolve the link; !! fails the test if no activity takes it.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashScreenActivity::class.java.name, resolved.name)

        // setClassName makes the intent explicit for the resolved activity while keeping its data
        // URI, so the splash sees the link.
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(resolved.name) as Class<Activity>, link.setClassName(resolved.packageName, resolved.name)
        ).setup().get()
        // The loop has no bound of its own; it ends when the landing class appears or when next()
        // throws.
        while (!landing.isInstance(activity)) {
            val started = next(activity)
            activity = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started)
                .setup().get()
        }
        // Twenty more rounds let the landing screen load its content before it is returned.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        return landing.cast(activity)!!
    }

    @Test
    fun `an app link opened by another app reaches the linked offer`() {
        val activity = openLink("https://app.velnemex.com/open?page=offer&object_id=11", NodeActivity::class.java)

        val shown = texts(activity.window.decorView)
        // The message argument prints all shown texts when the offer's name or its "1,00 €" price
        // is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("Sunny Grove", "1,00 €")))
    }

    @Test
    fun `a link whose offer number is not a whole number opens the home screen`() {
        // 11.5 is not a whole offer number, so the link falls back to the home shell.
        val home = openLink("https://app.velnemex.com/open?page=offer&object_id=11.5", AdvancedNavigationActivity::class.java)

        // The home must stay open rather than finish at once.
        assertFalse(home.isFinishing)
    }
}
