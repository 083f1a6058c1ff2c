/*
 * Describes an achievement dialog's content: an optional animation, title, description, button
 * text and an optional tracking event.
 */
package com.velnemex.features.gamification.data

import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.LottieJson

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class VelnemexClubAlertDialogAchievementData @ParcelConstructor constructor(val lottieJson: LottieJson?, val title: String, val description: String, val buttonText: String, val trackingEvent: Event? = null)
