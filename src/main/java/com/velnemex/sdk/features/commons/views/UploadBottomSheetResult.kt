/*
 * Result values carried by the upload sheet's Single, one for each way of supplying a receipt.
 */
package com.velnemex.sdk.features.commons.views

enum class UploadBottomSheetResult {

    UPLOAD_CAMERA,
    UPLOAD_FILE,
    UPLOAD_GALLERY,
    WITHOUT_RECEIPT;
}
