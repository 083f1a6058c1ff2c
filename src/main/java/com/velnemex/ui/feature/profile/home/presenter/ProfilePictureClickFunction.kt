/*
 * Wraps the view model's profile picture click as a no-argument function.
 */
package com.velnemex.ui.feature.profile.home.presenter

internal class ProfilePictureClickFunction(
    private val viewModel: ProfileViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.onProfilePictureClick()
    }
}
