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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VelnemexProgressBarTest {

    @Test
    fun `the track starts at the left edge where the fill starts`() {
        val context = RuntimeEnvironment.getApplication()
        val bar = VelnemexProgressBar(context).configure(4)
        bar.layout(0, 0, 300, 10)

        // no progress yet: the fill would start at x 0, so the empty track must show there too
        assertEquals(context.getColor(R.color.blue200), bar.pixelAt(2, 5))
    }
}
