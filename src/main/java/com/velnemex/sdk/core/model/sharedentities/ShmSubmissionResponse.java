/*
 * One entry of a multi-status response: a raw JSON body left for later typed parsing, an href and
 * a status code.
 */
package com.velnemex.sdk.core.model.sharedentities;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ShmSubmissionResponse {

    @SerializedName("body")
    JsonElement mBody;
    @SerializedName("href")
    long mHref;
    @SerializedName("status")
    int mStatus;
}
