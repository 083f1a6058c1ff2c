/*
 * Single shared instance that passes "minSessionsReached" to the parent constructor.
 */
package com.velnemex.core.models.entities.gamification

object NewSession : GamificationOnboardingContext("minSessionsReached")
