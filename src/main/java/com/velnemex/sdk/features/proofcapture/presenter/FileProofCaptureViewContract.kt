/*
 * Calls the file capture presenter makes on its view: toolbar setup, showing pictures, the
 * permission request, the picker and leaving.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import com.velnemex.sdk.core.model.upload.Picture

interface FileProofCaptureViewContract : ProofCaptureViewContract {
    fun showCameraToolbar(fileToolbarData : FileToolbarData)
    fun showPicture(picture: Picture)
    fun requestFilePickerPermission()
    fun showFilePicker(shouldReplaceFile: Boolean = false)
    override fun goToBack()
}
