/*
 * Presenter for a capture screen where the proof comes from a picked file rather than the camera.
 * When the view is created, it either asks for read-storage permission or opens the picker right
 * away. It also sets up a toolbar that only offers an add button when multiple pictures are
 * allowed, and logs an upload event. A permission refusal sends the user back, and a grant opens
 * the picker. onFilePicked decodes the picked descriptor into bitmaps, either one sampled image or
 * the PDF helper's list. It rotates each one and hands it to the view as a Picture, and a read
 * failure shows nothing.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.model.upload.Picture
import com.velnemex.sdk.helpers.AppHelper
import com.velnemex.sdk.helpers.DeviceHelper
import com.velnemex.sdk.helpers.ImageHelper
import com.velnemex.sdk.helpers.PdfFile
import com.velnemex.sdk.helpers.PdfHelper
import com.velnemex.sparrow.R

import java.io.IOException

class FileProofCapturePresenter(
    view: FileProofCaptureViewContract,
    proofCaptureConfig: ShmProofCaptureConfiguration?,
    previewPositionOffset: Int,
    previousImageHeight: Int,
    proofCaptureType: ProofCapturePresenter.ProofCaptureType?
) : ProofCapturePresenter<FileProofCaptureViewContract>(view, proofCaptureConfig, previewPositionOffset, previousImageHeight, proofCaptureType) {

    override fun onViewCreated() {
        super.onViewCreated()
        when{
            // Without read-storage permission, the picker stays closed until the view's request
            // comes back through onRequestPermissionsResult.
            !AppHelper.checkReadStoragePermission() -> mView?.requestFilePickerPermission()
            else -> mView?.showFilePicker()
        }

        // The take-picture button is hidden because this screen only picks files.
        mView?.showCameraToolbar(
            FileToolbarData(
                false,
                //only show add picture button if multiple pictures are accepted
                mProofConfig.allowMultiplePictures,
                addPictureListener = View.OnClickListener { onAddPictureClicked() },
                addPictureColorTint = R.color.contentSecondary,
                //always remove add picture button if one picture is accepted
                removeAddPictureButton = !mProofConfig.allowMultiplePictures
            )
        )
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.CLICK_ON_FILE_UPLOAD, HashMap())
    }

    fun onRequestPermissionsResult(permission: String, isGranted: Boolean) {
        // Results for other permissions are ignored, and a refused file chooser permission leaves
        // the screen because nothing could be picked.
        if (permission == PermissionConfigurationType.FILE_CHOOSER.permissionId) {
            if (!isGranted) {
                mView?.goToBack()
            } else {
                mView?.showFilePicker()
            }
        }
    }

    override fun onSubmitClicked() {
        // The capture-type event is logged only for receipt captures, before the base class
        // handles the submit.
        if (mProofConfig.isReceiptCapture()) {
            (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(mProofCaptureType.event, HashMap())
        }
        super.onSubmitClicked()
    }

    private fun onAddPictureClicked() {
            mView?.showFilePicker()
    }

    fun onFilePicked(fileDescriptor: ParcelFileDescriptor?, rotation: Int, isPicture: Boolean) {

        // A null descriptor does nothing, and the view is left as it was.
        if (fileDescriptor == null) {
            return
        }
        // The screen size is passed as the target size when decoding, both for pictures and for
        // PDF bitmaps.
        val screenWidth = DeviceHelper.getScreenWidth()
        val screenHeight = DeviceHelper.getScreenHeight()

        val bitmaps = when {
            isPicture -> try {
                listOf(ImageHelper.getSampleBitmap(fileDescriptor, screenWidth, screenHeight))
            } catch (e: IOException) {
                // A picture that cannot be read to its end yields an empty list, so no cut-off
                // picture is shown.
                listOf()
            }
            else -> {
                try {
                    val pdf = PdfFile(fileDescriptor)
                    // use closes the PDF once conversion ends, including when it throws.
                    pdf.use { PdfHelper(pdf).toBitmapList(screenWidth, screenHeight) }
                } catch (e: IOException) {
                    // Attempt to handle PDF opening errors
                    Log.d(TAG, "Cannot convert $fileDescriptor to PDF.", e)
                    listOf()
                }
            }
        }

        // Each bitmap becomes a separate Picture with the same rotation and the config's purpose,
        // id and group key, so a PDF yielding three bitmaps shows three pictures.
        bitmaps.forEach { bitmap ->
            val bitmapRotated = ImageHelper.rotate(bitmap, rotation)
            val picture = Picture(bitmapRotated, mProofConfig.purpose, mProofConfig.id, mProofConfig.groupKey, true, true)
            mView?.showPicture(picture)
        }
    }

    companion object {
        private  const val TAG = "FileProofCapturePresenter"
    }
}
