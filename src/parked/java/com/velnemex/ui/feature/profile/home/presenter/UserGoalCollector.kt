/*
 * Handles each user goal on the main dispatcher. It stores the goal in the shared ObjectRef that
 * UserGoalChangedFlow compares against, then builds the profile banner and state from the user and
 * the goal.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.UserGoal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UserGoalCollector(
    private val viewModel: ProfileViewModel,
    private val userGoal: Ref.ObjectRef<UserGoal>,
    private val user: ProfileAPI
) : FlowCollector<UserGoal> {

    override suspend fun emit(value: UserGoal) {
        withContext(Dispatchers.Main) {
            viewModel.log("userGoal currentGoal = ${value.currentGoal?.key}")
            userGoal.element = value
            viewModel.initProfileBanner(user, value)
            // Falls back to email when the first name is null, then to an empty string when both
            // are null.
            val firstName = user.firstName ?: user.email ?: ""
            viewModel.initProfileState(firstName, value)
        }
    }
}
