/*
 * Turns each successful cashback boost result into an on-screen notification. For every emitted
 * success it reads the stored count of validated coupons and builds a notification detail from the
 * boost data and that count. It then saves the detail's progress as the new local count and logs
 * an alert-toast tracking event. Last, it posts a show-notification action to the view model on
 * the main dispatcher.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.extension.createCashbackBoostNotificationDetail
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CashBackBoostNotificationCollector(
    private val model: OfferListViewModel,
    private val id: Long
) : FlowCollector<Result.Success<CashbackBoost>> {
    override suspend fun emit(value: Result.Success<CashbackBoost>) {
        val currentValidatedCouponsCount = model.cashbackBoostRepository.getCurrentValidatedCouponsCount()
        val notification = value.data.createCashbackBoostNotificationDetail(
            currentValidatedCouponsCount
        ) ?: return
        model.cashbackBoostRepository.updateValidatedCouponsLocalCount(
            notification.currentProgress
        )
        model.logTrackingEvent(
            TrackingEventType.Screen.CashBackBoost.AlertToast(
                id.toInt(),
                value.data.presentation?.listTitle,
                notification.progressStatus
            )
        )
        withContext(Dispatchers.Main) {
            model._actionOfferList.value =
                LifecycleEvent(
                    OfferListViewModel.Action.TryShowCBBNotification(
                        notification
                    )
                )
        }
    }
}
