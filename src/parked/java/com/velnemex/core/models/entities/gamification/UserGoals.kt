/*
 * Holds a user's achieved and upcoming goals and extracts one of each per family.
 */
package com.velnemex.core.models.entities.gamification

data class UserGoals(
   val achievedGoals: List<GamificationGoal>,
   val nextGoals: List<GamificationGoal>,
) {
   /**
    * Takes the first match in each list, so list order decides among duplicates, and gives null
    * where none matches.
    */
   fun getUserGoalForFamily(family: GamificationGoalFamily): UserGoal {
      return UserGoal(
         achievedGoals.firstOrNull { it.goalFamily == family },
         nextGoals.firstOrNull { it.goalFamily == family },
      )
   }
}
