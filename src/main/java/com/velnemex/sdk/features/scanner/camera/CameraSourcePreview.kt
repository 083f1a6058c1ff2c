/*
 * Hosts a full-size SurfaceView and starts the given CameraSource only when both a start was
 * requested and the surface exists, whichever of the two comes last. start sets the first flag,
 * the surface callback the second, and startIfReady checks both. stop clears the request and stops
 * the source; the surface's destruction only clears its flag.
 */
package com.velnemex.sdk.features.scanner.camera

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import java.io.IOException

/**
 * Shows the camera preview of a [CameraSource] in a SurfaceView. The camera starts once both a
 * source was given and the surface exists.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val surfaceView: SurfaceView = SurfaceView(context)
    private var cameraSource: CameraSource? = null
    private var startRequested = false
    private var surfaceAvailable = false

    init {
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource) {
        this.cameraSource = cameraSource
        startRequested = true
        startIfReady()
    }

    fun stop() {
        startRequested = false
        cameraSource?.stop()
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            // CameraSource.start ignores the call while its camera is open, so a repeated
            // surfaceCreated does not open it again.
            cameraSource?.start(surfaceView.holder)
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (e: IOException) {
                // The callback cannot throw the IOException on, so here it is only logged; a
                // direct call to start passes it to the caller instead.
                Log.e("CameraSourcePreview", "Could not start camera source.", e)
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            surfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    }
}
