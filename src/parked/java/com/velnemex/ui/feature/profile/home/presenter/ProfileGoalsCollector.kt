/*
 * Handles each combined goals-and-drawer-items pair on the view model's scope context. It records
 * the goals fingerprint in the shared LongRef, logs it, and rebuilds the profile menu items based
 * on whether any goals exist. GoalsFingerprintFilterFlow compares against that stored fingerprint.
 */
package com.velnemex.ui.feature.profile.home.presenter

import androidx.lifecycle.viewModelScope

import com.velnemex.data.model.api.DrawerItems
import com.velnemex.data.model.api.GamificationGoals

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ProfileGoalsCollector(
    private val viewModel: ProfileViewModel,
    private val fingerprint: Ref.LongRef
) : FlowCollector<Pair<GamificationGoals, DrawerItems>> {

    override suspend fun emit(value: Pair<GamificationGoals, DrawerItems>) {
        withContext(viewModel.viewModelScope.coroutineContext) {
            fingerprint.element = value.first.fingerprint
            viewModel.log("gamificationGoals fingerprint = ${fingerprint.element}")
            val goals = value.first
            // A null or empty goal list passes false, and the drawer items half of the pair is not
            // read here.
            viewModel.initProfileMenuItems(!goals.goals.isNullOrEmpty())
        }
    }
}
