/*
 * Holds what a cashback boost notification shows: image, description, a packed ARGB background
 * color, the boost progress state and a progress status taken from the analytics tracking types.
 */
package com.velnemex.ui.feature.cashbackBoost.model

import androidx.annotation.ColorInt
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType

/**
 * currentProgress is the only field with a default, 0, so callers may leave it out.
 */
data class CashbackBoostNotificationDetail(
    val imageUrl: String,
    val description: StringSource,
    @ColorInt val backgroundColor: Int,
    val cashbackBoostProgress: CashbackBoostStateType.CashbackBoostProgress,
    val currentProgress: Int = 0,
    val progressStatus: TrackingEventType.Screen.CashBackBoost.AlertToast.ProgressStatus
)
