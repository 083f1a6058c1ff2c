/*
 * Logs in, loads the feed through the home shell, then opens brand 1's landing page. It checks
 * that tapping the heart on the page's offer marks that offer favourite on the server and swaps
 * the heart from outline to filled. The icon is judged by the drawable resource it was created
 * from, read through the shadow of its drawable.
 */
package com.velnemex.ui.feature.brandLandingPage.view

import android.widget.ImageView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class BrandLandingPageActivityTest {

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
     * Twenty rounds of a 50 ms sleep, each followed by 100 ms of main-looper time.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `the heart of the brand page's offer clips it on the server and fills`() {
        val koin = GlobalContext.get()
        // blockingGet waits for the login to finish, so the feed below loads as the demo user.
        koin.get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        // the home shell, which loads the feed that the page's offers are part of
        Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup()
        settle()
        // Brand 1, opened as an organic visit; its offers come from the feed loaded just above.
        val intent = BrandLandingPageActivity.createActivity(RuntimeEnvironment.getApplication(), 1, TrackingSource.ORGANIC)
        val page = Robolectric.buildActivity(BrandLandingPageActivity::class.java, intent).setup().get()
        settle()
        // A lambda, so that each check looks the button up again rather than holding a view that
        // may be redrawn after the tap.
        val heart = { page.findViewById<ImageView>(com.velnemex.sparrow.R.id.favoriteButton) }
        assertEquals(com.velnemex.sparrow.R.drawable.ic_heart, shadowOf(heart().drawable).createdFromResId)

        heart().performClick()
        settle()

        // Reads the server's overrides through the app's own offers service and keeps the ids
        // marked favourite. Exactly [101] must remain, so clipping none or more than one offer
        // fails.
        val clipped = koin.get<OffersServiceContract>().getOverrides(null, false).blockingGet()
            .filter { it.favorites?.isFavorite == true }.map { it.id }
        assertEquals(listOf(101L), clipped)
        assertEquals(com.velnemex.sparrow.R.drawable.ic_heart_filled, shadowOf(heart().drawable).createdFromResId)
    }
}
