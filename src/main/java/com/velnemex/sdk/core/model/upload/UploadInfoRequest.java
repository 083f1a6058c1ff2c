/*
 * Carries a MIME type and a purpose string that Gson writes under the mime_type and purpose keys.
 */
package com.velnemex.sdk.core.model.upload;

import com.google.gson.annotations.SerializedName;

public class UploadInfoRequest {
    @SerializedName("mime_type")
    String mMimeType;

    @SerializedName("purpose")
    String mPurpose;

    public UploadInfoRequest(String mimeType, String purpose) {
        mMimeType = mimeType;
        mPurpose = purpose;
    }
}
