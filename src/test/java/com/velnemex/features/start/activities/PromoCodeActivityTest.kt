package com.velnemex.features.start.activities

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.features.commons.views.inputViews.TextInputView
import com.velnemex.sdk.eventually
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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

    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `a code typed on the promo code screen grants its offer, and the confirmation leads to the offer`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val activity = Robolectric.buildActivity(PromoCodeActivity::class.java).setup().get()
        settle()

        // editText!! fails the test with a NullPointerException if the input view holds no inner
        // EditText.
        activity.findViewById<TextInputView>(R.id.promoCodeTextInputView).editText!!.setText("welcome5")
        activity.findViewById<View>(R.id.promoCodeSubmitButton).performClick()
        settle()

        // The server side records what it granted; the code "welcome5" must grant exactly offer
        // 104.
        assertEquals(setOf(104L), StandInServer.grantedOffers())
        // the confirmation comes once the offers are refreshed with the granted one
        eventually { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.alert_messageTextView) != null }
        val popUp = ShadowDialog.getLatestDialog()
        assertEquals("Sparkling water 6 x 1 L", popUp.findViewById<TextView>(R.id.alert_messageTextView).text.toString())
        popUp.findViewById<View>(R.id.alert_primaryButton).performClick()
        settle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getLongExtra falls back to 0 when the extra is missing, so a missing node id also fails
        // this check.
        assertEquals(14L, shadowOf(activity).resultIntent.getLongExtra(PromoCodeActivity.RESULT_DATA_NODE_ID, 0))
    }
}
