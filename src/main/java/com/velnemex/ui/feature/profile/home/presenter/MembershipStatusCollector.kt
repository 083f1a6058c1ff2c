/*
 * Turns each set of user goals into just the membership-status goal and passes it on to the
 * wrapped downstream collector.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.UserGoal
import com.velnemex.data.model.api.UserGoals

import kotlinx.coroutines.flow.FlowCollector

class MembershipStatusCollector(private val collector: FlowCollector<UserGoal?>) : FlowCollector<UserGoals> {
    override suspend fun emit(userGoals: UserGoals) {
        val userGoal = userGoals.getUserGoalForFamily(
            GamificationGoalFamily.MEMBERSHIP_STATUS
        )
        // Whatever the lookup returns, including null, is emitted, so downstream sees one value
        // per upstream emission.
        collector.emit(userGoal)
    }
}
