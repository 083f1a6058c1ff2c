/*
 * Turns a user's goal state into an optional progress notification after a gamification rule
 * advances by count repetitions. Acquisition rules are measured against the next goal and
 * retention rules against the current goal. Any other case yields an empty Maybe. Both branches
 * summarise the rule with its new count, pick the first other unfinished rule, and read strings
 * and onboarding state from the shared DefaultGamificationManager.
 */
package com.velnemex.data.manager

import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.GamificationRule
import com.velnemex.data.model.api.GamificationRuleType
import com.velnemex.data.model.api.UserGoal
import com.velnemex.ui.feature.gamification.model.ProgressBarData
import com.velnemex.ui.feature.gamification.model.ProgressNotificationData
import com.velnemex.ui.feature.gamification.model.ProgressNotificationRuleData
import io.reactivex.Maybe
import io.reactivex.MaybeSource

/**
 * rule carries its completed repetitions from before this update. count is only added on top for
 * display and for the completion check, and rule itself is never modified.
 */
private class ProgressNotificationMapper(
    private val rule: GamificationRule,
    private val count: Int,
    private val manager: DefaultGamificationManager
) : (UserGoal) -> MaybeSource<ProgressNotificationData> {
    override fun invoke(userGoal: UserGoal): MaybeSource<ProgressNotificationData> {
        // If acquisition applies but either goal or the next goal's rules are missing, the
        // retention condition is tried next rather than returning empty at once.
        if (rule.isTypeOfAcquisition() && userGoal.nextGoal?.rules != null && userGoal.currentGoal != null) {
            val updatedRuleData = ProgressNotificationRuleData(
                label = rule.label,
                totalCount = rule.repetitions,
                completedCount = rule.completedRepetitions + count
            )

            // First other rule of the goal that is not done yet
            val nextRuleData = userGoal.nextGoal.rules
                .find { !(it == rule || it.isDone()) }
                ?.let {
                    // The filter uses ==, so any entry equal to rule is skipped, not just the same
                    // instance.
                    ProgressNotificationRuleData(
                        label = it.label,
                        totalCount = it.repetitions,
                        completedCount = it.completedRepetitions
                    )
                }

            // Stay silent when this progress finishes the rule and nothing else is pending. For
            // example, with 3 repetitions, 2 completed and count 1 or more, 2 + 1 >= 3, so the
            // result is empty.
            if (nextRuleData == null && rule.completedRepetitions + count >= rule.repetitions) return Maybe.empty()

            // Completion is computed on a copy that includes the added repetitions, so the bar
            // reflects this update. For example, 1 of 4 done plus count 2 gives a copy with 3
            // completed.
            val overallCompletion = userGoal.nextGoal.getOverallCompletion(
                rule.copy(completedRepetitions = rule.completedRepetitions + count)
            )
            // Without gamification onboarding the result is empty, even though the rule summaries
            // were already built.
            return if (manager.isGamificationOnBoarded()) {
                val title = manager.context.getString(
                    R.string.velnemex_club_progress_notification_header_acquisition_label,
                    userGoal.nextGoal.name
                )
                // completedGoals comes from completedRules as stored, without the added count,
                // while completion uses the adjusted copy.
                val goalsData = ProgressBarData(
                    currentLevelIcon = userGoal.currentGoal.smallIconLottieJson,
                    nextLevelIcon = userGoal.nextGoal.smallIconLottieJson,
                    totalGoals = userGoal.nextGoal.rules.size,
                    completedGoals = userGoal.nextGoal.completedRules.size.toFloat(),
                    completion = overallCompletion
                )

                Maybe.just(
                    ProgressNotificationData(
                        iconUrl = null,
                        headerTitle = title,
                        notifyRuleData = updatedRuleData,
                        nextRuleData = nextRuleData,
                        overallCompletion = goalsData
                    )
                )
            } else Maybe.empty()
        } else if (rule.getRuleType() == GamificationRuleType.RETENTION && userGoal.currentGoal?.rules != null) {
            val updatedRuleData = ProgressNotificationRuleData(
                label = rule.label,
                totalCount = rule.repetitions,
                completedCount = rule.completedRepetitions + count
            )
            val nextRuleData = userGoal.currentGoal.rules
                .find { !(it == rule || it.isDone()) }
                ?.let {
                    ProgressNotificationRuleData(
                        label = it.label,
                        totalCount = it.repetitions,
                        completedCount = it.completedRepetitions
                    )
                }
            // Finishing the rule with nothing else pending counts as reaching the retention goal.
            // A status event is logged on each such call, and the header uses the goal's icon
            // without rule rows. For example, repetitions 5, completed 4 and count 1 gives 5 >= 5.
            return if (nextRuleData == null && rule.completedRepetitions + count >= rule.repetitions) {
                manager.trackingHelper.logEvent(
                    TrackingEventType.Action.VelnemexClub.RetentionStatus(userGoal.currentGoal.name)
                )
                Maybe.just(
                    ProgressNotificationData(
                        iconUrl = userGoal.currentGoal.smallIconLottieJson,
                        headerTitle = manager.context.getString(
                            R.string.velnemex_club_progress_notification_header_retention_completed_label,
                            userGoal.currentGoal.name
                        ),
                        notifyRuleData = null,
                        nextRuleData = null,
                        overallCompletion = null
                    )
                )
            } else {
                // In every other retention case the uncompleted header is shown with the updated
                // rule. The next rule is null when no other rule is pending but this one is still
                // unfinished.
                Maybe.just(
                    ProgressNotificationData(
                        iconUrl = null,
                        headerTitle = manager.context.getString(
                            R.string.velnemex_club_progress_notification_header_retention_uncompleted_label,
                            userGoal.currentGoal.name
                        ),
                        notifyRuleData = updatedRuleData,
                        nextRuleData = nextRuleData,
                        overallCompletion = null
                    )
                )
            }
        } else return Maybe.empty()
    }
}
