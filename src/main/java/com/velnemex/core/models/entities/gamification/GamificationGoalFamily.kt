/*
 * Lists the goal families that GamificationGoal matches against its uppercased family string.
 */
package com.velnemex.core.models.entities.gamification

enum class GamificationGoalFamily {
    MEMBERSHIP_STATUS,
    /**
     * Fallback when the family string matches no other constant's name.
     */
    UNKNOWN
}
