/*
 * Immutable banner data: an optional Lottie animation, a required goal name, and two optional goal
 * strings.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.model

import com.velnemex.ui.shared.model.LottieJson

data class ClubBanner(
    val largeIcon: LottieJson?,
    val goalRegularName: String,
    val goalCuteName: String?,
    val goalGainedAt: String?
)
