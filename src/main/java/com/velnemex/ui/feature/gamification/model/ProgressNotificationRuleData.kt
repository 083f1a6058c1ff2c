package com.velnemex.ui.feature.gamification.model

/**
 * One rule line of a club progress notification: its label and how many of its repetitions are done.
 */
class ProgressNotificationRuleData(label: String, totalCount: Int, completedCount: Int) {
    val text: String = label
    val max: Float = totalCount.toFloat()
    val progress: Float = completedCount.toFloat()
}
