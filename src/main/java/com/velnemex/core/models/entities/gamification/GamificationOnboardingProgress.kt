package com.velnemex.core.models.entities.gamification

/**
 * Representative of the user onboarding.
 *
 * @property gamificationEnabled Indicates if gamification is enabled or not.
 * @property numberOfSessions Number of sessions of this user.
 */
data class GamificationOnboardingProgress(
    var state: GamificationOnboardingState,
    var numberOfSessions: Int,
    var gamificationEnabled: Boolean,
    var displayReason: String?
)
