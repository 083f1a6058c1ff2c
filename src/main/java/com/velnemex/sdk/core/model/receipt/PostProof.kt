/*
 * Describes one proof image for Gson serialization under snake_case JSON keys. The capture mode is
 * derived from whether a raw cropping mask was given, and a fixed capture version is written with
 * each instance.
 */
package com.velnemex.sdk.core.model.receipt

import com.google.gson.annotations.SerializedName

/**
 * Purpose and reference are required. StepId and groupKey must be passed but may be null, while
 * the picture size and mask fields default to null.
 */
data class PostProof(
    @SerializedName("purpose")
    val purpose: String,
    @SerializedName("reference")
    val reference: String,
    @SerializedName("step_id")
    val stepId: Int?,
    @SerializedName("group_key")
    val groupKey: String?,
    @SerializedName("picture_size")
    val pictureSize: List<Int>? = null,
    @SerializedName("raw_cropping_mask")
    val rawCroppingMask: List<List<Int>>? = null,
    @SerializedName("cropping_mask")
    val croppingMask: List<List<Int>>? = null
) {
    // Without a raw cropping mask the proof was captured manually
    @SerializedName("capture_mode")
    val captureMode: CaptureMode =
        if (rawCroppingMask == null) CaptureMode.MANUAL else CaptureMode.AUTO

    /**
     * This is not a constructor parameter, so every instance holds 1, and equals(), copy() and
     * hashCode() ignore it, as they do captureMode.
     */
    @SerializedName("capture_version")
    val captureVersion: Int = 1
}
