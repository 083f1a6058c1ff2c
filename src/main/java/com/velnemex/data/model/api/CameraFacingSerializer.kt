/*
 * Kotlinx serializer for CameraFacing, taking all its behavior from the shared EnumSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class CameraFacingSerializer : EnumSerializer<CameraFacing>(CameraFacing::class)
