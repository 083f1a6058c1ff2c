/*
 * Gson model of one activity feed entry that ties a user to an offer, with a type, a time, an
 * optional description and a rating that can change.
 */
package com.velnemex.core.models.entities.feed.activities

import com.google.gson.annotations.SerializedName
import com.velnemex.extensions.appContext
import com.velnemex.helper.DateHelper
import java.util.Date

data class ActivityFeed(
        @SerializedName("type")
        val type: String,
        @SerializedName("happened_at")
        val happenedAt: Date,
        @SerializedName("user")
        val user: ActivityFeedUser,
        @SerializedName("offer")
        val offer: ActivityFeedOffer,
        @SerializedName("description")
        val description: String?,
        @SerializedName("rating")
        var rating: Int?
) {

    /**
     * Built anew on each read by DateHelper from happenedAt and the app context's resources, so
     * the text is never cached.
     */
    val happenedAtFormatted: String
        get() = DateHelper.getTimeSinceDateMessage(this.happenedAt, resources = appContext.resources)

}
