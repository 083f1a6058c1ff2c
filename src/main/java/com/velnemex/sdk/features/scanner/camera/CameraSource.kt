/*
 * Opens the back camera, shows its preview on the given surface and hands each preview frame, with
 * the preview size and display rotation, to the processor set through setFrameProcessor. start and
 * stop are synchronized on the instance and pair up: start does nothing while a camera is held,
 * and stop releases it so a later start can open it again. The torch choice is kept apart from the
 * camera, so a value set before start is applied once the camera is open. release also stops and
 * drops the frame processor.
 */
package com.velnemex.sdk.features.scanner.camera

import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceHolder
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing
import com.velnemex.sdk.helpers.CameraHelper
import java.io.IOException

/**
 * Runs the back camera into a preview surface and hands every preview frame to the frame
 * processor.
 */
class CameraSource(private val graphicOverlay: GraphicOverlay) {

    private var camera: Camera? = null
    private var frameProcessor: BarcodeProcessor? = null
    private var rotationDegrees = 0
    private var torchOn = false

    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        // A second start while a camera is open is ignored, so the open camera is never replaced.
        if (camera != null) return
        val cameraId = CameraHelper.getCameraId(ShmCameraFacing.BACK)
        val camera = CameraHelper.getCameraInstance(cameraId) ?: throw IOException("Could not open the camera")
        (graphicOverlay.context as? Activity)?.let {
            // The rotation comes from the overlay's Activity; if its context is not an Activity,
            // the previous value (0 at first) is kept.
            rotationDegrees = CameraHelper.getCameraDisplayOrientation(it, cameraId)
        }
        try {
            camera.setDisplayOrientation(rotationDegrees)
            val parameters = camera.parameters
            val previewSize = parameters.previewSize
            camera.setPreviewDisplay(surfaceHolder)
            // previewSize is read once here, so every frame is passed on with the size in force
            // when start ran.
            camera.setPreviewCallback { data, _ ->
                if (data != null && previewSize != null) {
                    frameProcessor?.process(data, previewSize.width, previewSize.height, rotationDegrees)
                }
            }
            camera.startPreview()
        } catch (e: Exception) {
            // On any failure the partly set-up camera is released before the exception is passed
            // on, so this.camera stays null and a later start can try again.
            camera.setPreviewCallback(null)
            camera.release()
            throw e
        }
        // Stored only once the preview runs, so updateFlashMode below finds the new camera.
        this.camera = camera
        updateFlashMode()
    }

    @Synchronized
    fun stop() {
        camera?.let {
            it.stopPreview()
            it.setPreviewCallback(null)
            it.release()
        }
        camera = null
    }

    fun release() {
        stop()
        frameProcessor?.stop()
        frameProcessor = null
    }

    fun setFrameProcessor(processor: BarcodeProcessor) {
        // The replaced processor is stopped first, which closes its scanner, so it cannot be used
        // again afterwards.
        frameProcessor?.stop()
        frameProcessor = processor
    }

    fun switchTorchMode(on: Boolean) {
        torchOn = on
        updateFlashMode()
    }

    @Synchronized
    private fun updateFlashMode() {
        val camera = camera ?: return
        val parameters = camera.parameters
        val mode = if (torchOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        // A mode the camera does not list, or a null list, leaves the parameters unchanged.
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }
}
