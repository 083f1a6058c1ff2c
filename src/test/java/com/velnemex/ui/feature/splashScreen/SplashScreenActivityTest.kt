package com.velnemex.ui.feature.splashScreen

import com.velnemex.data.manager.LoginManager
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.splashScreen.view.SplashScreenActivity
import org.junit.Assert.assertEquals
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
class SplashScreenActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.pointTheAppAtIt()
            StandInServer.start()
        }
    }

    private fun landing(): String? {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // the market is fetched in the background before the splash moves on
        try {
            repeat(200) {
                val next = shadowOf(controller.get()).nextStartedActivity
                if (next != null) return next.component?.className
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                // a frame, as the display gives one: the splash leaves from its pre-draw listener
                controller.get().window.decorView.viewTreeObserver.dispatchOnPreDraw()
            }
            return null
        } finally {
            // its window goes, as on Android, so that its held frames don't stay queued for the next test
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun loggedOutGoesToTheStartHome() {
        assertEquals(StartHomeActivity::class.java.name, landing())
    }

    @Test
    fun withAStoredSessionGoesToTheHomeShell() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        assertEquals(AdvancedNavigationActivity::class.java.name, landing())
    }
}
