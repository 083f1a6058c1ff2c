/*
 * Checks under Robolectric, with a plain Application, that one click on a new
 * CameraModeSelectorView reports exactly one mode, MODE_MANUAL, to the listener given to
 * setModeListener.
 */
package com.velnemex.sdk.features.proofcapture.view

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraModeSelectorViewTest {

    @Test
    fun `a tap on the selector tells the listener the mode chosen`() {
        val selector = CameraModeSelectorView(RuntimeEnvironment.getApplication())
        val told = mutableListOf<Int>()
        selector.setModeListener { told += it }

        selector.performClick()

        // Comparing whole lists also fails if the click reported no mode or more than one.
        assertEquals(listOf(CameraModeSelectorView.MODE_MANUAL), told)
    }
}
