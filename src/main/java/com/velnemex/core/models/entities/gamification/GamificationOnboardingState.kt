package com.velnemex.core.models.entities.gamification

/**
 * Representative of the user onboarding state.
 */
enum class GamificationOnboardingState {

    // User not onboarded to the gamification process
    NOT_ONBOARDED,

    // User onboarding to the gamification process is in progress.
    TO_BE_ONBOARDED,

    // User is considered already onboarded
    ONBOARDED
}
