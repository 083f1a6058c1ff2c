/*
 * Loads the user's online cashback history and turns it into dashboard and activity-list content
 * for an IOnlinePurchasesView. onViewCreated chooses between anonymous content, cached content and
 * a fresh load. loadAndDisplay checks the activation flag, fetches the history and builds the
 * Content through transformData and its createDashboardData, createCouponData and
 * createOperationData helpers. cachedContent is the shared state: a successful load sets it, retry
 * and pull-to-refresh clear it, and it decides between skeleton and loading indicators. The
 * dashboard button and the coupon info actions call back into private methods here, which drive
 * alerts and navigation on the view.
 */
package com.velnemex.features.submission.presenters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

import com.velnemex.R
import com.velnemex.core.managers.IOnlineCashbackManager
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import com.velnemex.data.Data
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.submission.fragments.IOnlinePurchasesView
import com.velnemex.sdk.features.commons.span.BoldSpan
import com.velnemex.sparrow.extensions.setSpanForString

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

/**
 * A non-null cachedContent passed in lets onViewCreated show that content at once, with no network
 * call.
 */
class OnlinePurchasesPresenter(
    view: IOnlinePurchasesView,
    private var cachedContent: IOnlinePurchasesView.Content? = null,
    private val schedulers: ISchedulerProvider,
    private val appContext: Context,
    private val onlineCashbackManager: IOnlineCashbackManager,
    private val isOnlineCashbackActivatedObservable: Observable<Boolean>,
    private val isSessionExist: Boolean,
    private val userManager: UserManagerContract
) : BasePresenter<IOnlinePurchasesView>() {

    init {
        // mView is assigned before any lifecycle callback, so onViewCreated and the Rx callbacks
        // below can use it.
        mView = view
    }

    /**
     * The session check comes first, so anonymous users never see cached content and never trigger
     * a load.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        // Copying the mutable property into a local val allows the smart cast to non-null in the
        // branch below.
        val cachedContent = this.cachedContent
        if (!isSessionExist) {
            mView.showAnonymousContent()
        } else if (cachedContent != null) {
            mView.showContent(cachedContent)
        } else {
            loadAndDisplay()
        }
    }

    /**
     * Load data, transform it and display it.
     *
     * @param isOnConnectionError To delay the received successful response.
     */
    fun loadAndDisplay(isOnConnectionError: Boolean = false) {
        // On a retry after a connection error, the result is held for 1500 ms before it reaches
        // the view. Because delay is called with delayError true, errors are held too. Normal
        // loads use 0 ms.
        val delayTime = if (isOnConnectionError) { 1500L } else { 0L }

        // firstOrError takes only the flag's current value and ends the chain. If the observable
        // completes without emitting, the chain fails and the error state is shown.
        isOnlineCashbackActivatedObservable
            .subscribeOn(schedulers.io())
            .firstOrError()
            .observeOn(schedulers.ui())
            .doOnSuccess {
                // Content that is already cached keeps showing under a loading indicator. Retry
                // and pull-to-refresh null the cache beforehand, so they always get the skeleton.
                if (cachedContent == null) { // content is not yet cached
                    mView.showSkeleton()
                } else {
                    // show loading progress
                    mView.showLoadingState()
                }
            }
            .observeOn(schedulers.io())
            .doOnSuccess { onlineCashbackActivated ->
                if (!onlineCashbackActivated)
                    // Throwing here fails the Single, so getHistory is never called and onError
                    // shows the error state.
                    throw RuntimeException("The online cashback flag must be to true to load and display activity")
            }
            .flatMap {
                // The history is fetched and transformed on the io scheduler, so building spans
                // and strings stays off the UI thread.
                loadOnlinePurchases()
                    .subscribeOn(schedulers.io())
                    .map { response ->
                        transformData(response)
                    }
            }
            .delay(delayTime, TimeUnit.MILLISECONDS, schedulers.computation(), true)
            .observeOn(schedulers.ui())
            .doOnTerminate {
                // doOnTerminate runs on both success and error, so the loading indicator is hidden
                // either way.
                mView.hideLoadingState()
            }
            .subscribeBy(
                onError = {
                    mView.showErrorState()
                    it.printStackTrace()
                },
                onSuccess = {
                    cachedContent = it
                    mView.showContent(it)
                }
            )
            .addTo(mCompositeDisposableUI)
    }

    private fun transformData(onlineCashbackHistory: OnlineCashbackHistory): IOnlinePurchasesView.Content {
        // A null activities list yields an empty list, and any activity subtype other than Coupon
        // or Operation is dropped.
        val items = onlineCashbackHistory.activities.orEmpty().mapNotNull { activity ->
            when (activity) {
                is OnlineCashbackHistory.Activity.Coupon ->
                    createCouponData(activity)
                is OnlineCashbackHistory.Activity.Operation ->
                    createOperationData(activity)
                else -> null
            }
        }

        // A null dashboard makes checkNotNull throw inside map, which sends the whole load to the
        // error state.
        val dashboardData = createDashboardData(checkNotNull(onlineCashbackHistory.dashboard))

        return IOnlinePurchasesView.Content(dashboardData, items)
    }

    private fun createDashboardData(dashboard: OnlineCashbackHistory.Dashboard): Data.Purchases.Dashboard {
        //
        // Button
        //

        val button: Data.Purchases.Dashboard.Button
        // The label stays null when remainingAmountFormatted is null, and always in the final
        // branch.
        val buttonAdditionalLabel: SpannableStringBuilder?

        if (dashboard.provisionedAmount == 0f) { // No provisioned amount yet
            // This case requires provisionedAmount to be exactly 0f: the button is disabled and
            // has no icon (-1).
            button = Data.Purchases.Dashboard.Button(
                iconRes = -1,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = false,
                action = null
            )

            // The formatted remaining amount is inserted into the zero-amount string and that
            // substring is made bold.
            buttonAdditionalLabel = dashboard.remainingAmountFormatted?.let {
                SpannableStringBuilder().apply {
                    setSpanForString(
                        appContext.getString(
                            R.string.cashback_history_online_payment_zero_label, it,
                        ),
                        subString = it,
                        spanStyle = BoldSpan(),
                        flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else if (dashboard.remainingAmount != null && dashboard.remainingAmount!! > 0f) { // Some amount is still remaining
            // This case means a non-zero provisioned amount with a positive remaining amount: the
            // button shows the payment icon but stays disabled.
            button = Data.Purchases.Dashboard.Button(
                iconRes = R.drawable.ic_payment,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = false,
                action = null
            )

            buttonAdditionalLabel = dashboard.remainingAmountFormatted?.let {
                SpannableStringBuilder().apply {
                    // The plural form is picked from the remaining amount truncated to Int, e.g.
                    // 0.5 gives quantity 0 and 2.7 gives 2.
                    setSpanForString(
                        appContext.resources.getQuantityString(
                            R.plurals.cashback_history_online_payment_remaining_label,
                            dashboard.remainingAmount!!.toInt(),
                            dashboard.remainingAmountFormatted,
                        ),
                        subString = it,
                        spanStyle = BoldSpan(),
                        flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else { // This case is when The remaining amount is 0 or NULL
            // This is the only case with an enabled button. Tapping it passes the provisioned
            // amount and the confirmation text, or an empty string if that text is null, to
            // onWithdrawalsRequested.
            button = Data.Purchases.Dashboard.Button(
                iconRes = -1,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = true,
                action = { onWithdrawalsRequested(dashboard.provisionedAmount, dashboard.requestPaymentConfirmationText ?: "") }
            )
            buttonAdditionalLabel = null
        }

        //
        // Dashboard - Provisioned amount Dashboard.Item
        //

        val provisionedAmountItem = Data.Purchases.Dashboard.Item(
            iconRes = R.drawable.ic_profile_valided_amount,
            title = dashboard.provisionedAmountFormatted,
            subtitle = appContext.resources.getQuantityString(
                R.plurals.cashback_history_online_validated_indicator_label,
                dashboard.provisionedAmount.toInt(),
            ),
            isHighlighted = true,
            infoAction = null,
        )

        //
        // Dashboard - Forecasted amount Dashboard.Item
        //

        val forecastedAmountItem = Data.Purchases.Dashboard.Item(
            iconRes = R.drawable.ic_profile_pending_amount,
            title = dashboard.forecastedAmountFormatted,
            subtitle = appContext.getString(R.string.cashback_history_online_pending_indicator_label),
            isHighlighted = false,
            infoAction = null
        )

        //
        // Dashboard - Total amount Dashboard.Item
        //


        val totalAmountItem = Data.Purchases.Dashboard.Item(
            iconRes = R.drawable.ic_profile_jackpot,
            title = dashboard.totalAmountFormatted,
            subtitle = appContext.getString(R.string.cashback_history_online_total_indicator_label),
            isHighlighted = false,
            infoAction = null,
        )

        //
        // Dashboard
        //

        return Data.Purchases.Dashboard(
            firstItem = provisionedAmountItem,
            secondItem = forecastedAmountItem,
            thirdItem = totalAmountItem,
            button = button,
            description = buttonAdditionalLabel
        )
    }

    /**
     * Only MERCHANT_ACKNOWLEDGED and MERCHANT_REFUSED coupons get an info action; every other
     * status has none.
     */
    private fun createCouponData(coupon: OnlineCashbackHistory.Activity.Coupon): Data.Purchases.OnlinePurchase {
        return Data.Purchases.OnlinePurchase(
            date = coupon.submittedAt,
            amountText = coupon.amountFormatted,
            merchant = Data.Purchases.OnlinePurchase.Merchant(
                logoUrl = coupon.merchant.imageUrl,
                name = coupon.merchant.name
            ),
            state = Data.Purchases.OnlinePurchase.State.fromServerStatus(
                coupon.status,
                coupon.forecastedAcceptedAt
            ),
            infoAction = when (coupon.status) {
                // Method references let the view trigger help-center navigation without knowing
                // about the presenter.
                OnlineCashbackHistory.Activity.Coupon.Status.MERCHANT_ACKNOWLEDGED -> this::onCouponPendingInfo
                OnlineCashbackHistory.Activity.Coupon.Status.MERCHANT_REFUSED -> this::onCouponCancelledInfo
                else -> null
            }
        )
    }

    /**
     * Operations carry no merchant and no info action, only date, amount and a state mapped from
     * the server status.
     */
    private fun createOperationData(operation: OnlineCashbackHistory.Activity.Operation): Data.Purchases.OnlinePayment {
        return Data.Purchases.OnlinePayment(
            date = operation.requestedAt,
            amountText = operation.amountFormatted,
            state = Data.Purchases.OnlinePayment.State.fromServerStatus(operation.status)
        )
    }

    private fun onCouponPendingInfo() {
        mView.goToCouponPendingHelpCenter()
    }

    private fun onCouponCancelledInfo() {
        mView.goToCouponCancelledHelpCenter()
    }

    private fun loadOnlinePurchases(): Single<OnlineCashbackHistory> {
        // This is the single source of history data for loadAndDisplay; it is called once per load
        // inside flatMap.
        return onlineCashbackManager.getHistory()
    }

    private fun onWithdrawalsRequested(valueRequested: Float,message: String) {
        // An incomplete profile shows a profile alert instead of the payment confirmation, so the
        // confirmation is reached only with complete user info.
        return if (!userManager.isUserInfoCompleted()) {
            mView.showIncompleteProfileAlert()
        } else {
            mView.showPaymentConfirmationAlert(message, valueRequested)
        }
    }

    fun onRetryLoadingClicked() {
        // Clearing the cache makes the reload show the skeleton rather than stale content with a
        // loading indicator.
        cachedContent = null

        loadAndDisplay(isOnConnectionError = true)
    }

    fun onPullToRefresh() {
        // reset cached content to force skeleton display while waiting new data.
        cachedContent = null
        loadAndDisplay()
    }
}
