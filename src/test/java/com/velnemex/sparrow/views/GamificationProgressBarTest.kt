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
class GamificationProgressBarTest {

    @Test
    fun `a step set without animation stays when an earlier animation was still running`() {
        val context = RuntimeEnvironment.getApplication()
        val bar = GamificationProgressBar(context).configure(4)
        bar.layout(0, 0, 300, 14)

        bar.setCurrentStep(3f, true)
        bar.setCurrentStep(1f, false)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // a point of the bar between steps 2 and 3: still empty at step 1
        assertEquals(context.getColor(R.color.bgQuaternary), bar.pixelAt(180, 7))
    }

    @Test
    fun `the track starts at the left edge where the fill starts`() {
        val context = RuntimeEnvironment.getApplication()
        val bar = GamificationProgressBar(context).configure(4)
        bar.layout(0, 0, 300, 14)

        // no progress yet: the fill would start at x 0, so the empty track must show there too
        assertEquals(context.getColor(R.color.bgQuaternary), bar.pixelAt(2, 7))
    }
}
