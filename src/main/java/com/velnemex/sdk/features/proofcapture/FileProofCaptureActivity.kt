/*
 * Lets the user pick an image or PDF from the system document picker and hands the presenter an
 * open file descriptor, a rotation and an is-image flag. onCreateSafe reads the PROOF_CAPTURE_TYPE
 * extra and builds FileProofCapturePresenter, which then drives this view through the contract
 * methods to ask for permission, open the picker, set up the toolbar and replace files. Picker and
 * permission results come back through launchers registered at construction. A cancelled pick is
 * reported as no photo picked. Failures opening the file show a toast and reopen the picker.
 */
package com.velnemex.sdk.features.proofcapture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.core.model.upload.Picture
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.features.proofcapture.presenter.FileProofCapturePresenter
import com.velnemex.sdk.features.proofcapture.presenter.FileProofCaptureViewContract
import com.velnemex.sdk.features.proofcapture.presenter.FileToolbarData
import com.velnemex.sdk.features.proofcapture.presenter.ProofCapturePresenter
import com.velnemex.sdk.features.proofcapture.view.RetakePictureView
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Proof capture activity picking its proof from a file.
 *
 *@see ProofCaptureActivity
 */
class FileProofCaptureActivity :
    ProofCaptureActivity<FileProofCapturePresenter>(),
    FileProofCaptureViewContract {
    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity reaches STARTED. Only PERMISSION_GRANTED_RESULT counts as granted, so a
     * cancel or any other code is reported as denied under the FILE_CHOOSER permission id.
     */
    private val requestFilePickerPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            val permissionGranted: Boolean =
                result.resultCode == PermissionActivity.PERMISSION_GRANTED_RESULT
            mPresenter?.onRequestPermissionsResult(
                PermissionConfigurationType.FILE_CHOOSER.permissionId,
                permissionGranted
            )
        }
    /**
     * Fresh pick: the chosen file is added alongside any existing ones.
     */
    private val openFilePickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            OpenDocument()
        ) { uri: Uri? ->
            if (uri != null) {
                handleFilePicked(uri)
            } else {
                mPresenter?.onNoPhotoPicked()
            }
        }
    /**
     * Removal happens only once a Uri arrives, so cancelling a replace keeps the current picture.
     * The removed picture is always index 0, whatever position replaceFile received.
     */
    private val openFilePickerToReplaceLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            OpenDocument()
        ) { uri: Uri? ->
            if (uri != null) {
                mPresenter?.removePicture(0)
                handleFilePicked(uri)
            } else {
                mPresenter?.onNoPhotoPicked()
            }
        }

    /**
     * Analytics tracks only receipt captures; any other configuration reports no page.
     */
    override fun getPageName(): ShmAnalyticPage? =
        if (mProofCaptureConfiguration.isReceiptCapture()) ShmAnalyticPage.PROOF_CAPTURE_GALLERY else null

    override fun getPageParameters(): Map<String, String> = mapOf()

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        // The `!!` throws if the layout has no view with this id.
        val retryButton = findViewById<RetakePictureView>(R.id.proof_capture_retry_to_take_picture)!!
        retryButton.setTextButton(getString(R.string.shm_submit_interstitial_switch_drive_delivery_file_reupload_receipt_label))
        // A missing or empty extra falls back to CAMERA_TYPE. Otherwise valueOf needs an exact
        // enum name and throws IllegalArgumentException for anything else; newIntent only writes
        // "FILE_CHOOSER_TYPE" or "CAMERA_TYPE".
        val proofCaptureTypeString = intent.getStringExtra(PROOF_CAPTURE_TYPE)
        val proofCaptureType =
            if (proofCaptureTypeString == null || proofCaptureTypeString.isEmpty()) {
                ProofCapturePresenter.ProofCaptureType.CAMERA_TYPE
            } else {
                ProofCapturePresenter.ProofCaptureType.valueOf(
                    proofCaptureTypeString
                )
            }
        mPresenter =
            FileProofCapturePresenter(
                this,
                mProofCaptureConfiguration,
                previewPositionOffset,
                resources.getDimensionPixelSize(R.dimen.shm_proof_capture_previous_image_height),
                proofCaptureType
            )
        // Picker and permission callbacks reach the presenter through safe calls, so results
        // arriving while mPresenter is still null are silently dropped.
        mPresenter?.onViewCreated()
    }

    override fun canDisplayPreviousImageBanner(): Boolean = false

    override fun getPreviewPositionOffset(): Int = 0

    /**
     * The lint warning is suppressed because the descriptor is closed in the finally block below.
     */
    @SuppressLint("Recycle")
    private fun handleFilePicked(filePickedUri: Uri) {
        var fileDescriptor: ParcelFileDescriptor? = null
        try {
            // openFileDescriptor throws FileNotFoundException when the Uri cannot be opened, which
            // leads to the wrong-file toast.
            fileDescriptor = contentResolver.openFileDescriptor(filePickedUri, "r")
            val rotation = getImageResourceRotation(filePickedUri)
            // An unknown MIME type is treated as an image. For example, "application/pdf" gives
            // false and "image/jpeg" gives true.
            var fileType: Boolean = contentResolver.getType(filePickedUri)?.contains("image") ?: true
            // The descriptor is closed in finally as soon as onFilePicked returns.
            mPresenter?.onFilePicked(fileDescriptor, rotation, fileType)
        } catch (fileNotFoundException: FileNotFoundException) {
            // The picker is reopened in add mode (false) even when the failed pick came from the
            // replace launcher, whose removal of picture 0 has already happened.
            showErrorToastAndRelaunchFilePicker(
                getString(
                    R.string.pdf_upload_wrong_file
                )
            )
        } catch (securityException: SecurityException) {
            showErrorToastAndRelaunchFilePicker(
                getString(
                    R.string.pdf_upload_blocked_by_password
                )
            )
        } finally {
            try {
                fileDescriptor?.close()
            } catch (ioException: IOException) {
                // This can run after onFilePicked has already received the descriptor, so a close
                // failure still shows a toast and reopens the picker.
                showErrorToastAndRelaunchFilePicker(getString(R.string.pdf_upload_wrong_file))
            }
        }
    }

    private fun showErrorToastAndRelaunchFilePicker(stringToShow: String) {
        Toast.makeText(this, stringToShow, Toast.LENGTH_LONG).show()
        showFilePicker(false)
    }

    /**
     * Returns 0 for known non-image types, when the query yields no cursor or no row, when there is no
     * ORIENTATION column, or when the query throws. A null MIME type is still queried.
     */
    private fun getImageResourceRotation(resourceUri: Uri): Int {
        val contentType: String? = contentResolver.getType(resourceUri)
        // This is a substring test, so "image/png" continues to the query while "application/pdf"
        // returns at once.
        if (contentType != null && !contentType.contains("image")) {
            return NO_ROTATION
        } else {
            var rotation = 0
            // DATA is requested as well, but only the ORIENTATION value at index 1 is read.
            val orientationColumn = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION)
            try {
                val cursor = contentResolver.query(resourceUri, orientationColumn, null, null, null) ?: return NO_ROTATION

                val columnIndex = cursor.getColumnIndex(orientationColumn[1])
                // getColumnIndex gives -1 when the provider lacks the column, and moveToFirst is
                // false on an empty result; in both cases rotation stays 0.
                if (columnIndex != -1 && cursor.moveToFirst()) {
                    rotation = cursor.getInt(columnIndex)
                }
                cursor.close()
                return rotation
            } catch (exception: IllegalArgumentException) {
                return rotation
            } catch (exception: IllegalStateException) {
                return rotation
            }
        }
    }

    /**
     * The result returns through requestFilePickerPermissionLauncher, which forwards the granted
     * flag to the presenter.
     */
    override fun requestFilePickerPermission() {
        val config = PermissionConfiguration(PermissionConfigurationType.FILE_CHOOSER)
        val intent = PermissionActivity.newIntent(this, config)
        requestFilePickerPermissionLauncher.launch(intent)
    }

    override fun showFilePicker(shouldReplaceFile: Boolean) {
        // Both a fresh pick and a replacement use this same filter of images and PDFs.
        val mimeTypes = arrayOf("image/*", "application/pdf")
        // The flag only selects the launcher, and with it whether picture 0 is removed on a
        // successful pick.
        if (shouldReplaceFile) {
            openFilePickerToReplaceLauncher.launch(mimeTypes)
        } else {
            openFilePickerLauncher.launch(mimeTypes)
        }
    }

    override fun showCameraToolbar(fileToolbarData: FileToolbarData) {
        mCameraToolbarView.cameraCaptureButton.visibility =
            if (fileToolbarData.showTakePictureButton) View.VISIBLE else View.GONE
        mCameraToolbarView.addPictureImageButton.visibility =
            if (fileToolbarData.showAddPictureButton) View.VISIBLE else View.GONE
        mCameraToolbarView.addPictureImageButton.setOnClickListener(fileToolbarData.addPictureListener)
        mCameraToolbarView.addPictureImageButton.setColor(getColor(fileToolbarData.addPictureColorTint))
        // Removing the button from both preview lists leaves the visibility set above unchanged.
        if (fileToolbarData.removeAddPictureButton) {
            mLastPreviewViews.remove(mCameraToolbarView.addPictureImageButton)
            mOtherPreviewsViews.remove(mCameraToolbarView.addPictureImageButton)
        }
    }

    override fun showPicture(picture: Picture) {
        // The picture is handed straight back to the presenter with a fixed 0 as the second
        // argument.
        mPresenter?.onPictureTaken(picture, 0)
    }

    override fun replaceFile(
        position: Int,
        proofCaptureType: ProofCapturePresenter.ProofCaptureType
    ) {
        // Both arguments are ignored; the replace launcher decides what is removed.
        showFilePicker(true)
    }

    companion object {
        private val TAG = FileProofCaptureActivity::class.java.simpleName
        private const val NO_ROTATION = 0
        const val PROOF_CAPTURE_TYPE = "PROOF_CAPTURE_TYPE"

        /**
         * Any fileSource other than FILE_CHOOSER maps to "CAMERA_TYPE". These strings must match
         * ProofCapturePresenter.ProofCaptureType names for valueOf in onCreateSafe. The
         * configuration extra is added only when it is non-null.
         */
        @JvmStatic
        fun newIntent(
            activity: Activity,
            processType: ShmProcessType,
            proofCaptureConfig: ShmProofCaptureConfiguration?,
            fileSource: ShmFileSource
        ): Intent {
            val intent = Intent(activity, FileProofCaptureActivity::class.java)
            intent.putExtra("PROCESS_TYPE_KEY", processType)
            if (fileSource == ShmFileSource.FILE_CHOOSER) {
                intent.putExtra(PROOF_CAPTURE_TYPE, "FILE_CHOOSER_TYPE")
            } else {
                intent.putExtra(PROOF_CAPTURE_TYPE, "CAMERA_TYPE")
            }
            if (proofCaptureConfig != null) {
                Log.d(TAG, "newIntent: for purpose: " + proofCaptureConfig.purpose)
                intent.putExtra("PROOF_CAPTURE_CONFIGURATION_KEY", proofCaptureConfig)
            }
            return intent
        }
    }
}
