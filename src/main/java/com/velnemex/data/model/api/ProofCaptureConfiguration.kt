/*
 * Holds one proof-capture setting as parsed from the API, readable from JSON through
 * kotlinx.serialization and passable between Android components as a Parcelable. It is converted
 * into the SDK's shared form before use there.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON omits a key, the declared default is used: overlay becomes NONE, camera BACK and
 * group_key null.
 */
@Parcelize
@Serializable
data class ProofCaptureConfiguration(
    @ValidateContract.RequiredField val id: Int,
    @ValidateContract.RequiredField val overlay: SubmissionOverlay = SubmissionOverlay.NONE,
    @ValidateContract.RequiredField val purpose: String,
    @SerialName("group_key")
    val groupKey: String? = null,
    @ValidateContract.RequiredField val interstitial: Interstitial,
    @ValidateContract.RequiredField @SerialName("allow_multiple_pictures") val allowMultiplePictures: Boolean,
    @ValidateContract.RequiredField val skippable: Boolean,
    @ValidateContract.RequiredField @SerialName("camera") val cameraFacing: CameraFacing = CameraFacing.BACK,
) : BaseEntity(), Parcelable {
    /**
     * Copies plain values unchanged and maps overlay, interstitial and camera facing through their
     * own converters.
     */
    fun toShmProofCaptureConfiguration(): ShmProofCaptureConfiguration {
        return ShmProofCaptureConfiguration(
            id = id,
            overlay = overlay.toShmSubmissionOverlay(),
            purpose = purpose,
            groupKey = groupKey,
            interstitial = interstitial.toShmInterstitial(),
            allowMultiplePictures = allowMultiplePictures,
            skippable = skippable,
            cameraFacing = cameraFacing.toShmCameraFacing(),
        )
    }
}
