/*
 * Loads wallet operations and turns the result into view states for the attached view. fetchList
 * shows loading, runs the use case on the io scheduler and delivers the result on the ui
 * scheduler. On any outcome, loading and pull-to-refresh are hidden before the result is routed.
 * An empty list gives a no-data empty state, and a non-empty one hides the empty state and sends
 * mapped UI items. A failure gives an error empty state whose button calls fetchList again. Call
 * attach before fetchList, because every state goes through the nullable view and is dropped while
 * it is null.
 */
package com.velnemex.ui.feature.purchases.walletOperations.presenter

import com.velnemex.R
import com.velnemex.domain.wallet.model.WalletOperationDomain
import com.velnemex.domain.wallet.usecase.GetWalletOperationsUseCase
import com.velnemex.extension.formattedDate
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sparrow.actions.button.datasource.ButtonUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.emptyStateView.EmptyStateUIItem
import com.velnemex.ui.feature.purchases.walletOperations.model.WalletOperationUIItem
import com.velnemex.ui.feature.purchases.walletOperations.model.WithdrawalStatusUIItem
import com.velnemex.ui.feature.purchases.walletOperations.view.WalletOperationsState
import com.velnemex.ui.feature.purchases.walletOperations.view.WalletOperationsViewContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class WalletOperationsPresenter(
    private val getWalletOperations: GetWalletOperationsUseCase,
    private val schedulerProvider: SchedulerProviderContract
) : WalletOperationsPresenterContract {

    /**
     * Null until attach is called; every view call uses a safe call, so states sent before then
     * are dropped.
     */
    private var view: WalletOperationsViewContract? = null
    /**
     * Collects the fetch subscriptions; each call to fetchList adds one more.
     */
    override val compositeDisposable = CompositeDisposable()

    /**
     * Adds nothing beyond the inherited DisposablePresenter behavior.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    override fun attach(view: WalletOperationsViewContract) {
        this.view = view
    }

    override fun fetchList() {
        getWalletOperations()
    }

    private fun getWalletOperations() {
        // Sent on the calling thread before the request is subscribed.
        view?.onReceiveState(WalletOperationsState.ShowLoading)
        getWalletOperations.execute()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnEvent { _, _ ->
                view?.onReceiveState(WalletOperationsState.HideLoading)
                // doOnEvent runs on both success and error, before the subscribeBy callbacks, so
                // the loader and the refresh spinner are cleared whichever branch follows.
                view?.onReceiveState(WalletOperationsState.HideSwipeToRefresh)
            }
            .subscribeBy(
                onSuccess = { walletOperations ->
                    if (walletOperations.isEmpty()) {
                        // An empty result uses the no-data state, which has no button.
                        view?.onReceiveState(WalletOperationsState.ShowEmptyState(emptyStateUIItem = getNoDataEmptyStateUIItem()))
                    } else {
                        // Hidden first so that an earlier empty or error state does not stay over
                        // the new list.
                        view?.onReceiveState(WalletOperationsState.HideEmptyStateView)
                        view?.onReceiveState(
                            state = WalletOperationsState.UpdateWalletOperations(
                                walletOperationsList = getWalletOperationsUIItemList(
                                    walletOperationsList = walletOperations
                                )
                            )
                        )
                    }

                },
                onError = {
                    view?.onReceiveState(WalletOperationsState.ShowEmptyState(emptyStateUIItem = getErrorEmptyStateUIItem()))
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Maps each domain operation to one UI item, keeping the order. createdAt is formatted with
     * formattedDate, and description and amountFormatted are passed through as plain strings.
     */
    private fun getWalletOperationsUIItemList(walletOperationsList: List<WalletOperationDomain>) =
        walletOperationsList.map { walletOperation ->
            WalletOperationUIItem(
                date = StringSource.String(walletOperation.createdAt.formattedDate()),
                description = StringSource.String(walletOperation.description),
                amount = StringSource.String(walletOperation.amountFormatted),
                amountTextColor = when (walletOperation.entry) {
                    // amountTextColor gets a color resource id: black for debits and the brand
                    // color for credits.
                    WalletOperationDomain.WalletOperationEntryDomain.DEBIT -> R.color.black
                    WalletOperationDomain.WalletOperationEntryDomain.CREDIT -> R.color.default_brand_color
                },
                withdrawalStatus = when (walletOperation.withdrawalStatus) {
                    // Only PENDING and PAID produce a status label; any other value, null
                    // included, gives a null withdrawalStatus.
                    WalletOperationDomain.WalletOperationWithdrawalStatusDomain.PENDING -> WithdrawalStatusUIItem(
                        text = StringSource.Res(R.string.wallet_balance_activity_transfer_status_progress),
                        textColorRes = R.color.waiting_status_color
                    )
                    WalletOperationDomain.WalletOperationWithdrawalStatusDomain.PAID -> WithdrawalStatusUIItem(
                        text = StringSource.Res(R.string.wallet_balance_activity_transfer_status_processed),
                        textColorRes = R.color.default_brand_color
                    )
                    else -> null
                }
            )
        }

    /**
     * The retry button calls fetchList, which shows loading again and reruns the whole fetch.
     */
    private fun getErrorEmptyStateUIItem() = EmptyStateUIItem(
        image = ImageProvider.Local(com.velnemex.sparrow.R.drawable.img_empty_no_connection_error),
        title = StringSource.Res(R.string.shm_common_retry_alert_message_title),
        description = StringSource.Res(R.string.common_error_alert_subtitle),
        buttonUIItem = ButtonUIItem(
            title = StringSource.Res(R.string.common_try_again_button),
            onTap = { fetchList() },
            isEnabled = true
        )
    )

    /**
     * Built with buttonUIItem set to null, unlike the error state.
     */
    private fun getNoDataEmptyStateUIItem() = EmptyStateUIItem(
        image = ImageProvider.Local(com.velnemex.sparrow.R.drawable.img_empty_its_a_match),
        title = StringSource.Res(R.string.wallet_balance_activity_empty_state_title),
        description = StringSource.Res(R.string.wallet_balance_activity_empty_state_body),
        buttonUIItem = null
    )
}
