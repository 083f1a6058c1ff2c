/*
 * Shows the add-card flow's check screen for a custom white card added manually. The card is built
 * in the test and handed to the coordinator's singleton, with no server involved. One test checks
 * that a light card gives a light status bar; the other checks that recreating the flow keeps the
 * check fragment in its container.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.data.model.api.LoyaltyProgramCreation
import com.velnemex.sdk.eventually
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.loyaltyCard.LoyaltyCardAddCardCoordinator
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class LoyaltyCardCheckScreenFragmentTest {

    @Test
    fun `a white card is checked under a light status bar with dark icons`() {
        // The flow activity must be set up before the coordinator is asked to show the check
        // screen below.
        val flow = Robolectric.buildActivity(LoyaltyCardsAddProcessActivity::class.java).setup().get()
        val card = LoyaltyCardCreation("CORNER-42", BarcodeType.QR_CODE, LoyaltyProgramCreation.Custom("Corner shop", ColorInt(Color.WHITE)))

        // The flow has to show the same coordinator instance's request, since no other link to the
        // activity is passed.
        LoyaltyCardAddCardCoordinator.instance.showCheckScreen(card, AddMode.MANUAL)

        // the header's colours come from a background thread
        eventually { flow.findViewById<TextView>(R.id.retailerName)?.text.toString() == "Corner shop" }
        // The light-status-bar flag gives dark status bar icons, which the white header needs to
        // stay readable.
        assertTrue(flow.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
    }

    @Test
    fun `a recreated flow keeps the check screen`() {
        val flow = Robolectric.buildActivity(LoyaltyCardsAddProcessActivity::class.java).setup()
        val card = LoyaltyCardCreation("CORNER-42", BarcodeType.QR_CODE, LoyaltyProgramCreation.Custom("Corner shop", ColorInt(Color.WHITE)))
        LoyaltyCardAddCardCoordinator.instance.showCheckScreen(card, AddMode.MANUAL)
        // Runs the posted work so the check screen is in place before the recreate.
        shadowOf(Looper.getMainLooper()).idle()

        flow.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // After recreate, the fragment in the container must still be the check screen.
        assertTrue(flow.get().supportFragmentManager.findFragmentById(R.id.activity_empty_container) is LoyaltyCardCheckScreenFragment)
    }
}
