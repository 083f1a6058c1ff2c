/*
 * One Robolectric test opens the reviews screen of offer 101 from the rating source, logged in,
 * and checks the header's average and count, the reviewer names in the list, and that the
 * no-average text is hidden. The server is aimed once for the class and started and stopped around
 * the test, and twenty rounds of sleeping and main-looper idling let the reviews load before the
 * checks.
 */
package com.velnemex.ui.feature.review.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class OfferReviewsActivityTest {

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
    fun `an offer's reviews list its reviewers with the average rating and count`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // Offer 101, a list of two null entries and the RATING source are passed as the screen's
        // arguments.
        val intent = OfferReviewsActivity.newIntent(
            RuntimeEnvironment.getApplication(), 101, arrayListOf(null, null), OfferReviewsActivity.Source.RATING
        )

        val reviews = Robolectric.buildActivity(OfferReviewsActivity::class.java, intent).setup().get()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // The average is shown with a comma decimal, and the count reads "2 reviews".
        assertEquals("4,5", reviews.findViewById<TextView>(R.id.averageRating).text.toString())
        assertEquals("2 reviews", reviews.findViewById<TextView>(R.id.totalReviews).text.toString())
        val list = reviews.findViewById<ViewGroup>(R.id.offerReviewsRecyclerView)
        // Only rows attached to the RecyclerView are read, so the check assumes both reviews are
        // laid out.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.velnemex.sparrow.R.id.reviewerName).text.toString() }
        // Compared as sets, so row order doesn't matter.
        assertEquals(setOf("Julie", "Marc"), names.toSet())
        assertEquals(View.GONE, reviews.findViewById<View>(R.id.offerReviewsHeaderNoAverageRatingTextView).visibility)
    }
}
