/*
 * Describes an offer record decoded with kotlinx.serialization, where each property is bound to a
 * snake_case JSON key through SerialName, so Kotlin names such as eShop can be renamed without
 * changing the wire format.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so a payload without "id" fails to decode. Any other missing key leaves
 * its property null. Favorites is the only var and can be replaced after decoding.
 */
@Serializable
data class OfferOverride(
    @SerialName("id") val id: Long,
    @SerialName("node_id") val nodeId: Long? = null,
    @SerialName("mro_rank") val mroRank: Long? = null,
    @SerialName("bought") val bought: Boolean? = null,
    @SerialName("bought_items") val boughtItems: Int? = null,
    @SerialName("unlocked") val unlocked: Boolean? = null,
    @SerialName("lifecycle") val lifecycle: LifecycleOverride? = null,
    @SerialName("highlights") val highlights: List<String>? = null,
    @SerialName("eshop") val eShop: EShop? = null,
    @SerialName("presentation") val presentation: PresentationOverride? = null,
    @SerialName("limit_reached") val isCouponLimitReached: Boolean? = null,
    @SerialName("progress") val progress: Progress? = null,
    @SerialName("submission") val submissionSettings: SubmissionSettings? = null,
    @SerialName("favorites") var favorites: Favorites? = null,
    @SerialName("throttling") val throttling: Throttling? = null,
    @SerialName("social") val offerSocial: OfferSocial? = null
)
