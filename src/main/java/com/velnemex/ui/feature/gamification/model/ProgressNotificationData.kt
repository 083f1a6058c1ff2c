package com.velnemex.ui.feature.gamification.model

import com.velnemex.ui.shared.model.LottieJson

/**
 * Content of a club progress notification: header icon and title, the rule that progressed, the next
 * rule to do and the goals bar; each part may be absent.
 */
class ProgressNotificationData(
    iconUrl: LottieJson?,
    headerTitle: String,
    notifyRuleData: ProgressNotificationRuleData?,
    nextRuleData: ProgressNotificationRuleData?,
    overallCompletion: ProgressBarData?
) {
    val iconHeaderLottieJson: LottieJson? = iconUrl
    val titleRes: String = headerTitle
    val firstRuleData: ProgressNotificationRuleData? = notifyRuleData
    val secondRuleData: ProgressNotificationRuleData? = nextRuleData
    val progressBarData: ProgressBarData? = overallCompletion
}
