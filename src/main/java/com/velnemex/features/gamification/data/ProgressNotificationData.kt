/*
 * Bundles a notification's header animation, title text, up to two rule entries and an optional
 * progress bar.
 */
package com.velnemex.features.gamification.data

import com.velnemex.core.models.entities.ui.LottieJson

class ProgressNotificationData(val iconHeaderLottieJson: LottieJson?, val titleRes: String, val firstRuleData: ProgressNotificationRuleData?, val secondRuleData: ProgressNotificationRuleData? = null, val progressBarData: ProgressBarData? = null)
