package com.velnemex.features.matchNewOffers

import android.view.View
import com.velnemex.R
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class MatchNewOffersActivityTest {

    @Test
    fun `the match screen opens, and with no new offer to match says so`() {
        val activity = Robolectric.buildActivity(MatchNewOffersActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.matchNewOffersEmptyView).visibility)
        assertEquals(null, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.matchNewOffersCardsStackView).adapter)
    }
}
