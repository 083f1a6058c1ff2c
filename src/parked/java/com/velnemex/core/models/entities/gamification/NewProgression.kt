/*
 * Onboarding context carrying a progress float; it passes "minGoalProgressReached" to the parent.
 */
package com.velnemex.core.models.entities.gamification

class NewProgression(val progress: Float) :
    GamificationOnboardingContext("minGoalProgressReached")
