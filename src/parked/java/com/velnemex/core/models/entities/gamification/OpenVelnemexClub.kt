/*
 * Single shared instance that passes "dashboardOpen" to the parent constructor.
 */
package com.velnemex.core.models.entities.gamification

object OpenVelnemexClub : GamificationOnboardingContext("dashboardOpen")
