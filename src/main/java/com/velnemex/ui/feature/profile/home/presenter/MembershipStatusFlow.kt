/*
 * Exposes an upstream Flow of UserGoals as a flow of membership-status goals, and each collect
 * call collects the upstream again.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.UserGoal
import com.velnemex.data.model.api.UserGoals

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MembershipStatusFlow(private val flow: Flow<UserGoals>) : Flow<UserGoal?> {
    override suspend fun collect(collector: FlowCollector<UserGoal?>) {
        flow.collect(MembershipStatusCollector(collector))
    }
}
