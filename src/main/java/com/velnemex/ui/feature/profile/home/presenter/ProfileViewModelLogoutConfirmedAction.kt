/*
 * Handles a confirmed logout by pushing the home-screen navigation action.
 */
package com.velnemex.ui.feature.profile.home.presenter

internal suspend fun ProfileViewModel.logoutConfirmedAction() {
    pushAction(ProfileViewModel.Action.Screen.Home)
}
