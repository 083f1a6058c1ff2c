/*
 * Camera side; Gson maps JSON "front" and "back" to FRONT and BACK.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

import com.google.gson.annotations.SerializedName;

public enum  ShmCameraFacing {
    @SerializedName("front") FRONT,
    @SerializedName("back") BACK,
    UNKNOWN;
}
