/*
 * Declares fetching upload info for a MIME type and purpose, and uploading raw picture bytes to a
 * URL, with progress reported through the given callbacks.
 */
package com.velnemex.sdk.core.services.protocol

import com.velnemex.sdk.core.model.upload.UploadInfo
import com.velnemex.sdk.core.services.ProgressRequestBody

import io.reactivex.Single

import okhttp3.ResponseBody

interface UploadService {
    fun retrieveUploadInfo(mimeType: String, purpose: String): Single<UploadInfo>
    fun uploadPicture(mimeType: String, uploadInfoUrl: String, bytes: ByteArray, uploadCallbacks: ProgressRequestBody.UploadCallbacks): Single<ResponseBody>
}
