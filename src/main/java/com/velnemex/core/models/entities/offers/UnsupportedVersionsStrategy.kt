package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName

/**
 * Two strategies that Gson maps from the JSON strings upgrade and hide.
 */
enum class UnsupportedVersionsStrategy {
    
    @SerializedName("upgrade")
    UPGRADE,
    
    @SerializedName("hide")
    HIDE,
}
