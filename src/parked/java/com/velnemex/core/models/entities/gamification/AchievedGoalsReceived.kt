/*
 * Onboarding context carrying the received goals; it calls the parent constructor without
 * arguments.
 */
package com.velnemex.core.models.entities.gamification

class AchievedGoalsReceived(val goals: List<GamificationGoal>) : GamificationOnboardingContext()
