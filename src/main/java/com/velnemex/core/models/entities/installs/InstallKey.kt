package com.velnemex.core.models.entities.installs

import com.google.gson.annotations.SerializedName

/**
 * Describes the data structure to read from the Install endpoint
 *
 * @property installKey the install key
 */
data class InstallKey(
    @SerializedName("install_key")
    val installKey: String
)
