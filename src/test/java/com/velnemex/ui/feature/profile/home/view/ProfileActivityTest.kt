package com.velnemex.ui.feature.profile.home.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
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

    @Test
    fun `the profile shows the logged-in shopper's name and the menu`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        assertEquals("Camille", profile.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals(View.GONE, profile.findViewById<View>(R.id.logInButton).visibility)
        assertTrue(profile.findViewById<ViewGroup>(R.id.profileMenuContainer).childCount > 0)
    }
}
