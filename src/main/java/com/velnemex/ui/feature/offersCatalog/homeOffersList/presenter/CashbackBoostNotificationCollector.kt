/*
 * Handles each successful cashback boost emission: reads the stored validated-coupon count, builds
 * a notification detail from it, saves the detail's progress as the new local count, tracks a
 * progress alert for the campaign, then asks the presenter's view on the main dispatcher to try
 * showing the notification.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.extension.createCashbackBoostNotificationDetail
import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class CashbackBoostNotificationCollector(
    private val presenter: HomeOffersListPresenter,
    private val campaignId: Long
) : FlowCollector<Result.Success<CashbackBoost>> {
    override suspend fun emit(value: Result.Success<CashbackBoost>) {
        val currentValidatedCouponsCount = this.presenter.cashbackBoostRepository.getCurrentValidatedCouponsCount()
        // A null detail ends this emission early, so nothing is stored, tracked or shown for that
        // value.
        val detail = value.data.createCashbackBoostNotificationDetail(currentValidatedCouponsCount) ?: return
        this.presenter.cashbackBoostRepository.updateValidatedCouponsLocalCount(detail.currentProgress)
        this.presenter.trackCashbackBoostProgressAlert(campaignId,
                                                       value.data.presentation?.listTitle,
                                                       detail)

        // Only the view call is moved to the main dispatcher; the repository and tracking calls
        // above run in the collecting coroutine's context.
        withContext(this.presenter.dispatcherMain) {
            this@CashbackBoostNotificationCollector.presenter.view?.onReceiveState(HomeOffersListViewState.TryShowCBBNotification(detail))
        }
    }
}
