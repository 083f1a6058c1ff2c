/*
 * Holds what an achievement alert dialog shows: an optional Lottie animation, title, description
 * and button text, plus an optional tracking event that defaults to null.
 */
package com.velnemex.ui.feature.gamification.model

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.model.LottieJson

data class VelnemexClubAlertDialogAchievementData(
    val lottieJson: LottieJson?,
    val title: StringSource,
    val description: StringSource,
    val buttonText: StringSource,
    val trackingEvent: TrackingEventType? = null
)
