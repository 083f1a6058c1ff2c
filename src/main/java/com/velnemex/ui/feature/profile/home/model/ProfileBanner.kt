/*
 * Bundles profile banner data: optional background and goal Lottie pairs, a picture resource, and
 * an optional picture URL with callback.
 */
package com.velnemex.ui.feature.profile.home.model

import androidx.annotation.DrawableRes

data class ProfileBanner(
    val bannerBackgroundLottie: Pair<String, String?>?,
    @DrawableRes val profilePictureRes: Int,
    val profilePictureUrl: Pair<String?, () -> Unit>? = null,
    val profileCurrentGoalLottie: Pair<String, String?>?
)
