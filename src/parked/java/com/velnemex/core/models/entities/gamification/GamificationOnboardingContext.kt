package com.velnemex.core.models.entities.gamification

/**
 * Holds the provided context to the gamification onboarding flow.
 *
 * @property displayReason The reason for displaying the onboarding, if any.
 */
sealed class GamificationOnboardingContext(val displayReason: String?) {

    /**
     * Initiate gamification for new session.
     */
    object NewSession : GamificationOnboardingContext("minSessionsReached")

    /**
     * Initiate gamification for opening Velnemex Club.
     */
    object OpenVelnemexClub : GamificationOnboardingContext("dashboardOpen")

    /**
     * Initiate gamification when a user makes progression.
     */
    class NewProgression(val progress: Float) : GamificationOnboardingContext("minGoalProgressReached")

    /**
     * Initiate gamification for newly received achieved goals.
     */
    class AchievedGoalsReceived(val goals: List<GamificationGoal>) : GamificationOnboardingContext(null)

    /**
     * Initiate gamification for navigation resumed.
     */
    object NavigationResumed : GamificationOnboardingContext(null)
}
