/*
 * Camera facing enum, decoded through CameraFacingSerializer and mapped onto the SDK's
 * ShmCameraFacing.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing
import kotlinx.serialization.Serializable

@Serializable(with = CameraFacingSerializer::class)
enum class CameraFacing {
  FRONT,
  BACK,
  ;

  /**
   * The when is exhaustive, so any new constant needs a matching ShmCameraFacing branch here.
   */
  fun toShmCameraFacing() = when (this) {
    BACK -> ShmCameraFacing.BACK
    FRONT -> ShmCameraFacing.FRONT
  }
}
