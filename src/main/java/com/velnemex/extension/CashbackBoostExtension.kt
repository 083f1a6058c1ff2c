/*
 * Maps a CashbackBoost's flags and participation counts to the text body, state widget and toast
 * details for the campaign. The text and state builders test the cases in the same order: max
 * participation reached, locked, open, ended, then a fallback. Within the open and ended cases
 * they branch on whether participation is null and, when ended, on whether validated plus pending
 * coupons reach requiredCouponsCount. The notification builders compare a validated count held by
 * the caller with the participation's count to decide whether a toast is due. Several paths
 * dereference primaryColor or secondaryColor with !!, so those must be set before calling.
 */
package com.velnemex.extension

import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.sparrow.utils.ColorHelper
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostNotificationDetail
import kotlin.math.max

/**
 * The when takes the first matching case, so hasReachedMaxParticipation wins over locked, and
 * locked wins over the open and ended checks.
 */
fun CashbackBoost.createCashbackBoostTextBodyUIItem(): CashbackBoostTextBodyUIItem {
    return when {
        hasReachedMaxParticipation -> {
            val title = StringSource.Res(R.string.cashbackboost_complete_title)
            val description = StringSource.Res(R.string.cashbackboost_complete_description)
            CashbackBoostTextBodyUIItem(
                title = title,
                description = description
            )
        }
        locked -> {
            // A null presentation or null list text yields empty title and description strings
            // instead of failing.
            val title = StringSource.String(presentation?.listTitle ?: "")
            val description = StringSource.String(presentation?.listDescription ?: "")
            CashbackBoostTextBodyUIItem(
                title = title,
                description = description
            )
        }
        isOpen() -> {
            if (participation == null) {
                val title = StringSource.String(presentation?.listTitle ?: "")
                val description = StringSource.String(presentation?.listDescription ?: "")
                CashbackBoostTextBodyUIItem(
                    title = title,
                    description = description
                )
            } else {
                // With no pending coupons, the title gets rewardAmount as its format argument;
                // otherwise the fixed submitted title is used.
                val title = if (participation!!.pendingCouponsCount == 0) {
                    StringSource.Res(R.string.cashbackboost_no_offers_title, listOf(rewardAmount))
                } else {
                    StringSource.Res(R.string.cashbackboost_offer_submitted_title)
                }
                // Remaining is required minus validated and pending, clamped at zero; e.g.
                // required 5, validated 2, pending 1 gives 2, while validated 4 and pending 3
                // gives max(-2, 0) = 0.
                val remainingQty = max(requiredCouponsCount - (participation!!.validatedCouponsCount + participation!!.pendingCouponsCount), 0)
                // The description is built from two spans, a plain first part and a plural part
                // colored with secondaryColor; remainingQty both selects the plural form and fills
                // its format argument.
                val description = StringSource.SpannableStringRes(listOf(
                    StringSource.SpannableStringRes.SpannableResData(
                        StringSource.Res(R.string.cashbackboost_description_pt1),
                    ),
                    StringSource.SpannableStringRes.SpannableResData(
                        spanStringSource = StringSource.ResPlurals(R.plurals.cashbackboost_description_pt2, remainingQty, listOf(remainingQty)),
                        spanColor = secondaryColor!!.value
                    )
                ))

                CashbackBoostTextBodyUIItem(
                    title = title,
                    description = description
                )
            }
        }
        isEnded() -> {
            if (participation == null) {
                val title = StringSource.String(presentation?.listTitle ?: "")
                val description = StringSource.String(presentation?.listDescription ?: "")
                CashbackBoostTextBodyUIItem(
                    title = title,
                    description = description
                )
            } else if (participation!!.validatedCouponsCount + participation!!.pendingCouponsCount >= requiredCouponsCount) {
                // This branch runs when validated plus pending reach the requirement, so nothing
                // remains and the plural part is built with a fixed zero; e.g. required 3,
                // validated 2, pending 1.
                val remainingQty = 0
                val description = StringSource.SpannableStringRes(listOf(
                    StringSource.SpannableStringRes.SpannableResData(
                        StringSource.Res(R.string.cashbackboost_description_pt1),
                    ),
                    StringSource.SpannableStringRes.SpannableResData(
                        spanStringSource = StringSource.ResPlurals(R.plurals.cashbackboost_description_pt2, remainingQty, listOf(remainingQty)),
                        spanColor = secondaryColor!!.value
                    )
                ))
                val title = StringSource.Res(R.string.cashbackboost_offer_submitted_title)

                CashbackBoostTextBodyUIItem(
                    title = title,
                    description = description
                )
            } else {
                // An ended campaign whose counts fall short shows the presentation texts, the same
                // as one with no participation.
                val title = StringSource.String(presentation?.listTitle ?: "")
                val description = StringSource.String(presentation?.listDescription ?: "")
                CashbackBoostTextBodyUIItem(
                    title = title,
                    description = description
                )
            }
        }
        else -> {
            // Reached only when no flag and neither isOpen nor isEnded holds.
            CashbackBoostTextBodyUIItem.empty()
        }
    }
}

/**
 * Builds the widget shown with the text: a progress bar, a message or a join button. The cases
 * follow the same order as createCashbackBoostTextBodyUIItem, so the text and the widget describe
 * the same state.
 */
fun CashbackBoost.createCashbackBoostStateType(
    campaignId: Long,
    enabled: Boolean,
    participationTask: (cashbackBoost: CashbackBoost, campaignId: Long) -> Unit
): CashbackBoostStateType {
    return when {
        hasReachedMaxParticipation -> {
            // The bar is full because currentSteps equals numberOfSteps. The track color is
            // primaryColor darkened by 0.10, the same factor every progress bar in this file uses.
            CashbackBoostStateType.CashbackBoostProgress(
                currentSteps = requiredCouponsCount.toFloat(),
                numberOfSteps = requiredCouponsCount,
                progressBackgroundColor = ColorHelper().darken(primaryColor!!.value, 0.10f)
            )
        }
        locked -> {
            CashbackBoostStateType.CashbackBoostText(
                primaryText = StringSource.Res(R.string.cashbackboost_locked_title),
                secondaryText = StringSource.Res(R.string.cashbackboost_locked_description),
                primaryTextColor = secondaryColor!!.value
            )
        }
        isOpen() -> {
            if (participation == null) {
                // The lambda captures this boost and campaignId, so participationTask runs with
                // them only on click; enabled comes from the caller.
                CashbackBoostStateType.CashbackBoostButton(
                    text = StringSource.Res(R.string.cashbackboost_detailed_page_main_cta_label_not_participating),
                    enabled = enabled,
                    clickTask = { participationTask(this, campaignId) }
                )
            } else {
                // Only validated coupons count as progress here; pending ones reduce the remaining
                // count in the text body instead.
                CashbackBoostStateType.CashbackBoostProgress(
                    currentSteps = participation!!.validatedCouponsCount.toFloat(),
                    numberOfSteps = requiredCouponsCount,
                    progressBackgroundColor = ColorHelper().darken(primaryColor!!.value, 0.10f)
                )
            }
        }
        isEnded() -> {
            if (participation == null) {
                CashbackBoostStateType.CashbackBoostText(
                    primaryText = StringSource.Res(R.string.cashbackboost_finished_title),
                    secondaryText = StringSource.Res(R.string.cashbackboost_finished_description),
                    primaryTextColor = secondaryColor!!.value
                )
            } else if (participation!!.validatedCouponsCount + participation!!.pendingCouponsCount >= requiredCouponsCount) {
                // Progress still counts validated coupons only, so the bar can stop short of full
                // while some are pending; e.g. required 3, validated 2, pending 1 fills 2 of 3.
                CashbackBoostStateType.CashbackBoostProgress(
                    currentSteps = participation!!.validatedCouponsCount.toFloat(),
                    numberOfSteps = requiredCouponsCount,
                    progressBackgroundColor = ColorHelper().darken(primaryColor!!.value, 0.10f)
                )
            } else {
                CashbackBoostStateType.CashbackBoostText(
                    primaryText = StringSource.Res(R.string.cashbackboost_finished_title),
                    secondaryText = StringSource.Res(R.string.cashbackboost_finished_description),
                    primaryTextColor = secondaryColor!!.value
                )
            }
        }
        else -> CashbackBoostStateType.Initial
    }
}

/**
 * Returns a toast detail when the caller's validated count differs from what participation
 * reports; otherwise returns null.
 */
fun CashbackBoost.createCashbackBoostNotificationDetail(
    currentLocalValidated: Int = 0
): CashbackBoostNotificationDetail? {
    val dialogStyle = ColorHelper().darken(primaryColor!!.value, 0.1f)
    val icon = presentation?.listImageUrl ?: ""

    // No participation but a positive local count yields a full bar marked Complete with
    // currentProgress 0; e.g. local 2 with participation null.
    if (participation == null && currentLocalValidated > 0) {
        return CashbackBoostNotificationDetail(
            imageUrl = icon,
            description = StringSource.Res(R.string.cashbackboost_complete_toast_label),
            backgroundColor = primaryColor!!.value,
            cashbackBoostProgress = CashbackBoostStateType.CashbackBoostProgress(
                currentSteps = requiredCouponsCount.toFloat(),
                numberOfSteps = requiredCouponsCount,
                progressBackgroundColor = dialogStyle
            ),
            currentProgress = 0,
            progressStatus = TrackingEventType.Screen.CashBackBoost.AlertToast.ProgressStatus.Complete
        )
    }

    // The return inside let exits the whole function because let is inline. A differing count
    // gives an intermediary toast if the campaign has not ended, and null if it has; e.g. local 1,
    // participation 2 shows 2 of requiredCouponsCount.
    participation?.validatedCouponsCount?.let { validatedCouponsCount ->
        if (currentLocalValidated != participation!!.validatedCouponsCount) {
            return if (!isEnded()) {
                CashbackBoostNotificationDetail(
                    imageUrl = icon,
                    description = StringSource.Res(R.string.cashbackboost_intermediary_toast_label),
                    backgroundColor = primaryColor!!.value,
                    cashbackBoostProgress = CashbackBoostStateType.CashbackBoostProgress(
                        currentSteps = validatedCouponsCount.toFloat(),
                        numberOfSteps = requiredCouponsCount,
                        progressBackgroundColor = dialogStyle
                    ),
                    currentProgress = validatedCouponsCount,
                    progressStatus = TrackingEventType.Screen.CashBackBoost.AlertToast.ProgressStatus.Intermediary
                )
            } else {
                null
            }
        }
    }
    // Reached when participation is null with no positive local count, or when both counts match.
    return null
}

/**
 * Always returns a toast tagged Participation with an empty bar (0 of requiredCouponsCount) and
 * currentProgress -1, unlike the 0 or validated count set by
 * createCashbackBoostNotificationDetail.
 */
fun CashbackBoost.createCashbackBoostNotificationSuccessDetail(
): CashbackBoostNotificationDetail {
    // This uses the same darkened primary track as the other bars, so primaryColor must be
    // non-null.
    val dialogStyle = ColorHelper().darken(primaryColor!!.value, 0.1f)
    val icon = presentation?.listImageUrl ?: ""

    return CashbackBoostNotificationDetail(
        imageUrl = icon,
        description = StringSource.Res(R.string.cashbackboost_participation_toast_label),
        backgroundColor = primaryColor!!.value,
        cashbackBoostProgress = CashbackBoostStateType.CashbackBoostProgress(
            currentSteps = 0f,
            numberOfSteps = requiredCouponsCount,
            progressBackgroundColor = dialogStyle
        ),
        currentProgress = -1,
        progressStatus = TrackingEventType.Screen.CashBackBoost.AlertToast.ProgressStatus.Participation
    )
}
