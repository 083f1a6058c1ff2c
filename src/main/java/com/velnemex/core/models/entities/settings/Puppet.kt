/*
 * Pairs a user id with an install id; Gson reads them from the keys user_id and install_id.
 */
package com.velnemex.core.models.entities.settings

import com.google.gson.annotations.SerializedName

data class Puppet(
        @SerializedName("user_id") val userId: Int,
        @SerializedName("install_id") val installId: Int
)
