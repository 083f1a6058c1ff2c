/*
 * Gson model of the user shown in a feed entry; every field is mutable, and only id is non-null.
 */
package com.velnemex.core.models.entities.feed.activities

import com.google.gson.annotations.SerializedName

data class ActivityFeedUser(
        @SerializedName("id")
        var id: Int,
        @SerializedName("first_name")
        var firstName: String?,
        @SerializedName("gender")
        var gender: String?,
        @SerializedName("photo_url")
        var photoUrl: String?
)
