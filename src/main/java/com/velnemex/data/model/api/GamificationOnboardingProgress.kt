/*
 * Models gamification onboarding progress for kotlinx JSON, mapping three of its fields to
 * snake_case keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only state is required when decoding; any omitted field takes the default shown.
 */
@Serializable
data class GamificationOnboardingProgress(
        var state: GamificationOnboardingState,
        @SerialName("number_of_sessions") var numberOfSessions: Int = 0,
        @SerialName("gamification_enabled") var gamificationEnabled: Boolean = false,
        @SerialName("display_reason") var displayReason: String? = null
)
