/*
 * Lists the three gamification onboarding stages, which are serialized through a custom enum
 * serializer.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = GamificationOnboardingStateSerializer::class)
enum class GamificationOnboardingState {
        NOT_ONBOARDED,
        TO_BE_ONBOARDED,
        ONBOARDED
}
