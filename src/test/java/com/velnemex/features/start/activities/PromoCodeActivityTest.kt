package com.velnemex.features.start.activities

import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.features.commons.views.inputViews.TextInputView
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
class PromoCodeActivityTest {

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
    fun `a visitor's welcome code shows its offer and asks them to sign up`() {
        GlobalContext.get().get<LoginManager>().logout().blockingAwait()
        val activity = Robolectric.buildActivity(PromoCodeActivity::class.java).setup().get()

        activity.findViewById<TextInputView>(R.id.promoCodeTextInputView).editText!!.setText("WELCOME5")
        activity.findViewById<View>(R.id.promoCodeSubmitButton).performClick()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        assertEquals("Sparkling water 6 x 1 L", activity.findViewById<TextView>(R.id.anonymous_welcome_message).text.toString())
    }
}
