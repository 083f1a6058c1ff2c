/*
 * Reacts to each profile emission by logging its market and then re-running the view model's
 * initialization in the given scope, so each profile refresh triggers initialization.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.ProfileAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileApiCollector(
    private val viewModel: ProfileViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ProfileAPI> {

    override suspend fun emit(profile: ProfileAPI) {
        viewModel.log("refreshProfile ${profile.market}")
        viewModel.initialize(scope)
    }

}
