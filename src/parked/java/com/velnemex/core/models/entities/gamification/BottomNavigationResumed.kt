/*
 * Onboarding context with no data; it calls the parent constructor without arguments.
 */
package com.velnemex.core.models.entities.gamification

class BottomNavigationResumed : GamificationOnboardingContext()
