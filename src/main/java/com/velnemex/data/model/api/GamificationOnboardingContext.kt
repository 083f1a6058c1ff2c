/*
 * Describes why gamification onboarding is shown, and each case carries a fixed displayReason.
 */
package com.velnemex.data.model.api

/**
 * Each subclass fixes displayReason in its constructor call, so callers cannot set it, and it is
 * null for AchievedGoalsReceived and NavigationResumed.
 */
sealed class GamificationOnboardingContext(val displayReason: String?) {
    class AchievedGoalsReceived(val goals: List<GamificationGoal>) : GamificationOnboardingContext(displayReason = null)
    class NewProgression(val progress: Float) : GamificationOnboardingContext(displayReason = "minGoalProgressReached")
    object NavigationResumed : GamificationOnboardingContext(displayReason = null)
    object NewSession : GamificationOnboardingContext(displayReason = "minSessionsReached")
    object OpenVelnemexClub : GamificationOnboardingContext(displayReason = "dashboardOpen")
}
