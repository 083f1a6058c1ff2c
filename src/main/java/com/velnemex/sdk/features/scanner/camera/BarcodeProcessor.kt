package com.velnemex.sdk.features.scanner.camera

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * Looks for barcodes in the camera's preview frames (NV21) and posts the first one read to the
 * workflow model. A frame that arrives while the previous one is still being read is dropped.
 */
class BarcodeProcessor(private val workflowModel: WorkflowModel) {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()
    private var processing = false
    private var stopped = false

    fun process(frame: ByteArray, width: Int, height: Int, rotationDegrees: Int) {
        synchronized(this) {
            if (processing || stopped) return
            processing = true
        }
        val image = InputImage.fromByteBuffer(ByteBuffer.wrap(frame), width, height, rotationDegrees, InputImage.IMAGE_FORMAT_NV21)
        scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    if (!stopped) {
                        barcodes.firstOrNull()?.let { workflowModel.detectedBarcode.postValue(it) }
                    }
                }
                .addOnCompleteListener {
                    synchronized(this) { processing = false }
                }
    }

    fun stop() {
        stopped = true
        scanner.close()
    }
}
