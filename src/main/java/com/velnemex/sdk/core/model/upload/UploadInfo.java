package com.velnemex.sdk.core.model.upload;

import com.google.gson.annotations.SerializedName;

/**
 * Gson answer to an {@link UploadInfoRequest}: the URL to send the file to, and the reference that
 * names the uploaded file in a submission's proofs.
 */
public class UploadInfo {
    @SerializedName("url")
    String mUrl;

    @SerializedName("reference")
    String mReference;

    public String getUrl() {
        return mUrl;
    }

    public String getReference() {
        return mReference;
    }
}
