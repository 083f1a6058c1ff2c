/*
 * Maps the "front" and "back" JSON strings to camera sides and converts each side to its
 * ShmCameraFacing counterpart.
 */
package com.velnemex.core.models.entities.offers.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing

enum class CameraFacing {
    @SerializedName("front") FRONT,
    @SerializedName("back") BACK;

    fun toShmCameraFacing() = when(this) {
        FRONT -> ShmCameraFacing.FRONT
        BACK -> ShmCameraFacing.BACK
    }
}
