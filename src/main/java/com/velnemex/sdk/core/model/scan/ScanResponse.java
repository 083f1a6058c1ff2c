/*
 * The server's verdict on a scan. Gson fills the fields, since nothing else sets them. getAccepted
 * returns a nullable Boolean, which is null when the key was missing.
 */
package com.velnemex.sdk.core.model.scan;

import com.google.gson.annotations.SerializedName;

public class ScanResponse {
    @SerializedName("accepted")
    Boolean mAccepted;
    @SerializedName("refusal_cause")
    String mRefusalCause;
    @SerializedName("refusal_message")
    String mRefusalMessage;

    public Boolean getAccepted() {
        return mAccepted;
    }

    public String getRefusalCause() {
        return mRefusalCause;
    }

    public String getRefusalMessage() {
        return mRefusalMessage;
    }
}
