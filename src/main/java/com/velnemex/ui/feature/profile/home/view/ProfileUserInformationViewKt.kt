/*
 * Lets a data-binding layout set profileState on the view. A null state leaves the view unchanged.
 */
@file:JvmName("ProfileUserInformationViewKt")

package com.velnemex.ui.feature.profile.home.view

import androidx.databinding.BindingAdapter

@BindingAdapter("bind:profileState")
fun ProfileUserInformationView.profileState(profileState: ProfileState?) {
    profileState?.let { configure(it) }
}
