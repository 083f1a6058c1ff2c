/*
 * Draws ProgressBar with native graphics into a 300 by 8 bitmap and reads pixel colours. One test
 * checks that a step set without animation wins over an animation still running. The other checks
 * that reconfiguring a laid out bar without steps removes the step markers it already showed.
 */
package com.velnemex.sparrow.views

import android.app.Application
import com.velnemex.sparrow.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgressBarTest {

    @Test
    fun `a step set without animation stays when an earlier animation was still running`() {
        val context = RuntimeEnvironment.getApplication()
        val bar = ProgressBar(context).apply { configure(4) }
        // Laying out at a fixed size lets pixelAt draw the bar without a parent; y 4 is the middle
        // row of the 8 pixel height.
        bar.layout(0, 0, 300, 8)

        bar.setCurrentStep(3f, true)
        bar.setCurrentStep(1f, false)
        // Two seconds on the main looper give any animation left from step 3 time to end, so the
        // pixel shows the final state.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // a point of the bar between steps 2 and 3: still empty at step 1
        assertEquals(context.getColor(R.color.bgQuaternary), bar.pixelAt(180, 4))
    }

    @Test
    fun `configuring a laid out bar without steps hides its step markers`() {
        val context = RuntimeEnvironment.getApplication()
        val bar = ProgressBar(context).apply { configure(4) }
        bar.layout(0, 0, 300, 8)

        // The second argument turns steps off after the bar was configured with them and laid out.
        bar.configure(4, false)

        // the first marker sat at x 75; with steps hidden the empty bar shows there
        assertEquals(context.getColor(R.color.bgQuaternary), bar.pixelAt(75, 4))
    }
}
