/*
 * Gson model for the offer shown inside an activity feed entry. Most fields map snake_case JSON
 * keys to camelCase properties; ref and both rebate summaries may be null, and every field is
 * read-only.
 */
package com.velnemex.core.models.entities.feed.activities

import com.google.gson.annotations.SerializedName

data class ActivityFeedOffer(
        @SerializedName("id")
        val id: Int,
        @SerializedName("ref")
        val ref: String?,
        @SerializedName("node_id")
        val nodeId: Int,
        @SerializedName("fingerprint")
        val fingerprint: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("rebate_summary")
        val rebateSummary: String?,
        @SerializedName("rebate_summary_with_conditions")
        val rebateSummaryWithConditions: String?
)
