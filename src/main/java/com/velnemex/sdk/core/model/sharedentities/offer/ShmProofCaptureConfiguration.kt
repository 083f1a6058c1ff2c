/*
 * Describes one proof-capture step, and Parcelize generates its parcel code; overlay and camera
 * facing default to NONE and UNKNOWN.
 */
package com.velnemex.sdk.core.model.sharedentities.offer

import android.os.Parcelable

import com.velnemex.sdk.core.model.sharedentities.ShmInterstitial
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShmProofCaptureConfiguration(
    val id: Int?,
    val overlay: ShmSubmissionOverlay = ShmSubmissionOverlay.NONE,
    val purpose: String,
    val groupKey: String?,
    val skippable: Boolean,
    val cameraFacing: ShmCameraFacing = ShmCameraFacing.UNKNOWN,
    val interstitial: ShmInterstitial?,
    val allowMultiplePictures: Boolean
) : Parcelable {

    /**
     * True only when the group key is "initial"; a null key gives false.
     */
    fun isReceiptCapture() = "initial" == groupKey
}
