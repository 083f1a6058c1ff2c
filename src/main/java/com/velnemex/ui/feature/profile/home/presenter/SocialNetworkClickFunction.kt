/*
 * Adapts the view model's social network click into a one-argument function that passes the
 * clicked network through unchanged.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.SocialNetwork

internal class SocialNetworkClickFunction(
    private val viewModel: ProfileViewModel
) : Function1<SocialNetwork, Unit> {

    override fun invoke(socialNetwork: SocialNetwork) {
        viewModel.onSocialNetworkClick(socialNetwork)
    }
}
