/*
 * Capture modes, which Gson writes and reads as the strings "auto" and "manual".
 */
package com.velnemex.sdk.core.model.receipt;

import com.google.gson.annotations.SerializedName;

/**
 * ~PublicAPI
 */
public enum CaptureMode {
    @SerializedName("auto")
    AUTO,
    @SerializedName("manual")
    MANUAL
}
