/*
 * Holds gamification rewards with optional surrounding texts; it can be decoded from JSON and
 * passed between Android components as a Parcelable.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only rewards is required; the three texts default to null when absent.
 */
@Parcelize
@Serializable
data class GamificationAdvantages(
    val intro: String? = null,
    val rewards: List<GamificationReward>,
    val outro: String? = null,
    val warning: String? = null
) : Parcelable
