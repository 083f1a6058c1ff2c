/*
 * Holds one proof-capture step's settings as Gson reads them from JSON, converts them to the
 * shared SDK model, and passes them between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: id, overlay, purpose,
 * group key, nested interstitial, the two flags, then camera. Enums travel as their constant names
 * and are rebuilt with valueOf, so the two sides must agree on those names.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration

data class ProofCaptureConfiguration(
    @SerializedName("id")
    @IValidate.RequiredField
    val id: Int,
    @SerializedName("overlay")
    @IValidate.RequiredField
    val overlay: SubmissionOverlay = SubmissionOverlay.NONE,
    @SerializedName("purpose")
    @IValidate.RequiredField
    val purpose: String,
    @SerializedName("group_key")
    val groupKey: String?,
    @SerializedName("interstitial")
    @IValidate.RequiredField
    val interstitial: Interstitial,
    @SerializedName("allow_multiple_pictures")
    @IValidate.RequiredField
    val allowMultiplePictures: Boolean,
    @SerializedName("skippable")
    @IValidate.RequiredField
    val skippable: Boolean,
    @SerializedName("camera")
    @IValidate.RequiredField
    val cameraFacing: CameraFacing = CameraFacing.BACK
) : BaseEntity(),
    Parcelable {
    fun toShmProofCaptureConfiguration(): ShmProofCaptureConfiguration =
        ShmProofCaptureConfiguration(
            id = id,
            overlay = overlay.toShmSubmissionOverlay(),
            purpose = purpose,
            groupKey = groupKey,
            skippable = skippable,
            cameraFacing = cameraFacing.toShmCameraFacing(),
            interstitial = interstitial.toShmInterstitial(),
            allowMultiplePictures = allowMultiplePictures
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // Only the enum constant's name is stored; on read, a name that SubmissionOverlay lacks
        // makes valueOf throw IllegalArgumentException.
        out.writeString(overlay.name)
        out.writeString(purpose)
        // groupKey may be null; writeString accepts null and readString returns it, so its read
        // slot has no !! unlike its neighbours.
        out.writeString(groupKey)
        // The interstitial writes its fields inline rather than through writeParcelable, so the
        // reader must call Interstitial.CREATOR directly at this exact position.
        interstitial.writeToParcel(out, flags)
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(
            when (allowMultiplePictures) {
                true -> 1
                else -> 0
            }
        )
        out.writeInt(
            when (skippable) {
                true -> 1
                else -> 0
            }
        )
        out.writeString(cameraFacing.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProofCaptureConfiguration> =
            object : Parcelable.Creator<ProofCaptureConfiguration> {
                // Arguments are passed positionally, so the constructor defaults for overlay and
                // camera never apply here; each !! throws NullPointerException if that slot held
                // null.
                override fun createFromParcel(parcel: Parcel): ProofCaptureConfiguration =
                    ProofCaptureConfiguration(
                        parcel.readInt(),
                        SubmissionOverlay.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readString(),
                        Interstitial.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        CameraFacing.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<ProofCaptureConfiguration?> =
                    arrayOfNulls(size)
            }
    }
}
