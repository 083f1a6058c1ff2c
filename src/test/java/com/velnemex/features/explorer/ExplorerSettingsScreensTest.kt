/*
 * Opens two developer menu screens and checks that each shows an expected entry once the main
 * looper has been drained. The text helper reads every TextView under the window's decor view,
 * hidden or not.
 */
package com.velnemex.features.explorer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.features.explorer.design.activities.DesignSettingsActivity
import com.velnemex.features.explorer.testing.activities.TestingSettingsActivity
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class ExplorerSettingsScreensTest {

    /**
     * Collects the text of each TextView below a view, depth first. A TextView's own content is
     * taken without looking inside it, and views that are neither kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the explorer's design menu lists its entries as soon as it opens`() {
        val activity = Robolectric.buildActivity(DesignSettingsActivity::class.java).setup().get()
        // Draining the main looper runs work posted during setup, so entries filled in after the
        // screen is created are present before the check.
        ShadowLooper.idleMainLooper()

        assertTrue("See all skeletons" in texts(activity.window.decorView))
    }

    @Test
    fun `the explorer's testing menu lists its sections`() {
        val activity = Robolectric.buildActivity(TestingSettingsActivity::class.java).setup().get()
        // Same drain as above, so sections added after creation are counted.
        ShadowLooper.idleMainLooper()

        assertTrue("Set node featuring status to NEW" in texts(activity.window.decorView))
    }
}
