/*
 * Drives a purchases screen by turning view calls into Rx streams that the view subscribes to.
 * Each input method pushes into its own subject. Navigation outputs throttle those events, and
 * content, loading and error outputs all come from one shared stream of submission load states. A
 * load is started by the view-created signal, by a pull-to-refresh that finishes only after the
 * repository is notified and the profile is fetched, or by a non-null change to the user
 * preference. The same presenter builds the wallet header from userStore on each read and runs the
 * withdrawal flow, which answers through alert pop-ups. View calls go through a nullable
 * reference, so they do nothing until attach is called.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CellType
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.data.service.local.cache.isLoading
import com.velnemex.data.service.local.cache.mapToData
import com.velnemex.data.service.local.cache.mapToError
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.domain.user.usecase.GetUserProfileUseCase
import com.velnemex.domain.wallet.model.WalletWithdrawErrorDomain
import com.velnemex.domain.wallet.usecase.HasUserPaymentModeUseCase
import com.velnemex.domain.wallet.usecase.WithdrawEarningsFromWalletUseCase
import com.velnemex.extension.formatted
import com.velnemex.extension.onErrorReportAndResumeWith
import com.velnemex.extension.throttleClicks
import com.velnemex.helper.ErrorHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.StringHelper
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon
import com.velnemex.sdk.core.model.sharedentities.ShmCouponHighlightType
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sparrow.R as SparrowR
import com.velnemex.sparrow.actions.button.datasource.ButtonUIItem
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleButtonHeader.SectionTitleButtonHeaderUIItem
import com.velnemex.ui.feature.purchases.SkeletonViewContract
import com.velnemex.ui.feature.purchases.main.cell.SectionTitleHeaderBinder
import com.velnemex.ui.feature.purchases.main.model.Data
import com.velnemex.ui.feature.purchases.main.model.PurchasesHeaderUIItem
import com.velnemex.ui.feature.purchases.main.view.NewPurchasesViewContract
import com.velnemex.ui.shared.base.BaseViewPresenter
import com.velnemex.ui.shared.model.AlertPopUpUIItem
import com.velnemex.ui.shared.view.AlertPopUpView

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject

/**
 * Acts as its own inputs and outputs contract, so the public input methods and the Flowable
 * outputs are two faces of the same object.
 */
class NewPurchasesPresenter constructor(
        private val dataStore: DataStore,
        private val repository: SubmissionRepositoryContract,
        private val userStore: UserStoreContract,
        private val trackingHelper: TrackingHelperContract,
        private val withdrawEarningsFromWallet: WithdrawEarningsFromWalletUseCase,
        private val hasUserPaymentMode: HasUserPaymentModeUseCase,
        private val getUserProfile: GetUserProfileUseCase,
        private val schedulers: SchedulerProviderContract
) : BaseViewPresenter<NewPurchasesPresenterInputsContract, NewPurchasesPresenterOutputsContract>(),
                                    NewPurchasesPresenterContract,
                                    NewPurchasesPresenterInputsContract,
                                    NewPurchasesPresenterOutputsContract {

    /**
     * Set only by attach. Every use goes through a safe call, so header errors, pop-ups and header
     * refreshes that happen before attach are dropped.
     */
    private var view: NewPurchasesViewContract? = null

    /**
     * Publish subjects keep no history, so an event pushed before an output is subscribed reaches
     * no one.
     */
    private val onErrorShownSubject = PublishSubject.create<Unit>()
    private val onHelpButtonClickedSubject = PublishSubject.create<Unit>()
    private val onProfileButtonClickedSubject = PublishSubject.create<Unit>()
    private val onPullToRefreshSubject = PublishSubject.create<Unit>()
    private val onSubmissionClickedSubject = PublishSubject.create<ShmSubmission>()
    private val onUpdatePaymentModeSettingsClickedSubject = PublishSubject.create<Unit>()
    private val onUpdateProfileSettingsClickedSubject = PublishSubject.create<Boolean>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each tap that gets through the throttle is logged before it is emitted. doOnNext runs once
     * for each subscriber, so two subscribers would log the same tap twice. LATEST keeps only the
     * newest event while the consumer is busy.
     */
    override val goToProfile: Flowable<Unit> = onProfileButtonClickedSubject
            .throttleClicks()
            .doOnNext {
                trackingHelper.logEvent(TrackingEventType.Action.Navigation.ClickOnProfileTab("Purchases"))
            }
            .toFlowable(BackpressureStrategy.LATEST)

    override val goToSubmissionDetail: Flowable<ShmSubmission> = onSubmissionClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    override val goToPaymentModeSettings: Flowable<Unit> = onUpdatePaymentModeSettingsClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * The Boolean is the isPaymentModeNeeded flag. The incomplete-profile pop-up sets it to true
     * when the user has no payment mode.
     */
    override val goToProfileSettings: Flowable<Boolean> = onUpdateProfileSettingsClickedSubject
        .throttleClicks()
        .toFlowable(BackpressureStrategy.LATEST)

    override val showError: Flowable<NewPurchasesPresenterErrorData>

    override val updateContent: Flowable<NewPurchasesPresenterData>

    override val updateLoadingState: Flowable<Boolean>

    init {
        // The tap is re-emitted only after the repository's Completable notifyPullToRefresh
        // completes, so the fetch below starts after that notification.
        val pullToRefreshed = onPullToRefreshSubject
            .flatMap {
                repository.notifyPullToRefresh()
                    .andThen(Observable.just(it))
            }

        // The refresh goes on to reload submissions only after the profile Single succeeds. A
        // failure there also shows the generic error pop-up, through refreshPurchasesHeader.
        val headerRefreshed = pullToRefreshed
            .flatMap { refreshPurchasesHeader().toObservable() }

        // The first emitted preference value is skipped, so only later values can start a reload.
        val settingsChanged = dataStore.userPreference.asObservable()
            .skip(1)

        // A change to a null value maps to never, so it starts no reload. Any non-null value maps
        // to a single Unit that triggers one.
        val profileSettingsChanged = settingsChanged
            .flatMap {
                if (it.get() == null) {
                    Observable.never<Unit>()
                } else {
                    Observable.just(Unit)
                }
            }

        // Each trigger subscribes to repository.submissions again. flatMap does not cancel earlier
        // inner streams, so they stay subscribed alongside the new one.
        val submissionsRequest = Observable.merge(
            onViewCreatedSubject,
            headerRefreshed,
            profileSettingsChanged
        )
            .flatMap { repository.submissions }

        // share() makes hasData, errors, content and loading use one upstream subscription;
        // without it, each of them would start its own repository load. An upstream failure is
        // reported and turned into a final ResourceState.Error.
        val submissions = submissionsRequest
            .onErrorReportAndResumeWith("${this::class.simpleName}::submissionsObservable") { Observable.just(ResourceState.Error(it)) }
            .share()

        // Starts as false and becomes true at the first Present or Obsolete state. Loading and
        // Error states emit nothing, so once the value is true it stays true.
        val hasData = submissions
            .flatMap {
                when (it) {
                    is ResourceState.Loading,
                    is ResourceState.Error -> Observable.never<Boolean>()
                    is ResourceState.Present,
                    is ResourceState.Obsolete -> Observable.just(true)
                }
            }
            .startWith(false)

        val errors = submissions
            .mapToError()
            .doOnNext {
                it.printStackTrace()
            }

        // Each error is paired with whether it is a network error and with the latest hasData
        // value. The filter drops only network errors that arrive after data is present. For
        // example, a network error over a shown list is silent, a network error with no data gives
        // NetworkError, and any other error always gives GeneralError.
        showError = errors
            .withLatestFrom(hasData) { error, hasData ->
                Triple(error, ErrorHelper.isNetworkError(error), hasData)
            }
            .filter { errorTriple -> !errorTriple.second || !errorTriple.third}
            .map { errorTriple ->
                val error = errorTriple.first
                if (errorTriple.second) {
                    NewPurchasesPresenterErrorData.NetworkError(error)
                } else {
                    NewPurchasesPresenterErrorData.GeneralError(error)
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)

        // Holds only the last submissions list. It is seeded with an empty list, so the replay on
        // error dismissal and the value!! fallback below always have a value.
        val mostRecentData = ReplaySubject.create<List<ShmSubmission>>(1)

        mostRecentData.onNext(emptyList())

        // Every data list is stored before it becomes content, so later error recovery can rebuild
        // from it.
        val submissionsData = submissions
            .mapToData()
            .doOnNext { mostRecentData.onNext(it) }

        // After an error is shown, the stored list is replayed so the content can be rebuilt from
        // the last known data.
        val errorData = onErrorShownSubject
            .flatMap { mostRecentData }

        // The skeleton is always the first value, before any repository result arrives.
        val contentData = Observable.merge(submissionsData, errorData)
            .map { getUserContent(it) }
            .startWith(Observable.just(getSkeletonContent()))

        // If content building throws, the stream reports the failure and ends with content built
        // from the last stored list, which is empty if no data has arrived yet.
        updateContent = contentData
                        .onErrorReportAndResumeWith("${this::class.simpleName}::updateContent") { Observable.just(getUserContent(mostRecentData.value!!)) }
                        .toFlowable(BackpressureStrategy.LATEST)

        updateLoadingState = submissions
                .isLoading()
                .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Must be called before the header, pop-ups or header refreshes can reach the view.
     */
    override fun attach(view: NewPurchasesViewContract) {
        this.view = view
    }

    //region input
    override fun onErrorShown() {
        // Each input method only forwards to its subject. Throttling, tracking and backpressure
        // are applied where the outputs are declared.
        onErrorShownSubject.onNext(Unit)
    }

    override fun onHelpButtonClicked() {
        onHelpButtonClickedSubject.onNext(Unit)
    }

    override fun onProfileButtonClicked() {
        onProfileButtonClickedSubject.onNext(Unit)
    }

    override fun onPullToRefresh() {
        onPullToRefreshSubject.onNext(Unit)
    }

    override fun onSubmissionClicked(submission: ShmSubmission) {
        onSubmissionClickedSubject.onNext(submission)
    }

    override fun onUpdatePaymentModeSettingsClicked() {
        onUpdatePaymentModeSettingsClickedSubject.onNext(Unit)
    }

    override fun onUpdateProfileSettingsClicked(isPaymentModeNeeded: Boolean) {
        onUpdateProfileSettingsClickedSubject.onNext(isPaymentModeNeeded)
    }
    //endregion

    //region output
    override val purchasesHeaderUIItem: PurchasesHeaderUIItem?
        get() {
            // Recomputed from userStore on every read and never cached. If either the dashboard or
            // the wallet is null, it asks the view to show an error and returns null.
            val dashboard = userStore.user.dashboard
            val wallet = userStore.user.wallet
            if (dashboard == null || wallet == null) {
                view?.onShowError()
                return null
            }

            // A balance of exactly 0 picks the sad icon, a balance between 0 and the threshold
            // picks the regular one, and anything else picks the fiesta one. With a threshold of
            // 20, a balance of 5 is regular and 25 is fiesta; a negative balance also falls
            // through to fiesta.
            val iconResId = when {
                wallet.balance == 0f -> SparrowR.drawable.ic_shopshop_balance_sad
                wallet.balance > 0f && wallet.balance < wallet.threshold -> SparrowR.drawable.ic_shopshop_balance_regular
                else -> SparrowR.drawable.ic_shopshop_balance_fiesta
            }

            val thresholdLabel: StringSource
            // Once the threshold is reached, the label says so. Below it, the label shows the
            // formatted remaining amount.
            if (wallet.balance >= wallet.threshold) {
                thresholdLabel = StringSource.Res(R.string.wallet_threshold_reached)
            } else {
                thresholdLabel = StringSource.Res(R.string.wallet_threshold_to_reach, listOf(wallet.remainingAmountFormatted))
            }
            val formattedBalance = StringSource.String(wallet.balanceFormatted)
            val formattedRebate = StringSource.String(dashboard.totalRebateAmountFormatted)
            val formattedReviews = StringSource.String(dashboard.reviewsCountFormatted)
            // The percentage is truncated toward zero: 7.5 out of 20 gives 37. It can go past 100,
            // since 25 out of 20 gives 125. With a threshold of 0, the float division gives NaN or
            // Infinity, which toInt turns into 0 or Int.MAX_VALUE.
            val balanceProgression = ((wallet.balance/wallet.threshold) * 100).toInt()
            // The withdraw button is enabled only when the balance has reached the threshold. A
            // tap shows a confirmation pop-up, and confirming calls withdrawEarningsFromWallet
            // with the formatted balance, which is used only as the text of the success pop-up.
            val walletHeaderSection = PurchasesHeaderUIItem(
                balanceFormatted = formattedBalance,
                totalRebateAmountFormatted = formattedRebate,
                reviewsCountFormatted = formattedReviews,
                thresholdText = thresholdLabel,
                avatar = iconResId,
                progress = balanceProgression,
                sectionTitle = SectionTitleButtonHeaderUIItem(
                    title = StringSource.Res(R.string.wallet_balance_header),
                    buttonText = StringSource.Res(R.string.wallet_screen_balance_activity_cta),
                    buttonColor = R.color.primaryLighter,
                    buttonIcon = SparrowR.drawable.ic_chevron_right,
                    buttonOnTap = {
                        view?.goToWalletOperations()
                    }
                ),
                buttonUIItem = ButtonUIItem(
                    title = StringSource.Res(R.string.wallet_threshold_cta),
                    onTap = {
                        val onAccept = {
                            val balance = wallet.balanceFormatted
                            withdrawEarningsFromWallet(balance)
                        }
                        val item = AlertPopUpUIItem(
                            icon = AlertPopUpView.AlertIcon.DrawableIcon(SparrowR.drawable.img_refund),
                            title = StringSource.Res(R.string.wallet_withdrawal_confirmation_pop_up_title),
                            subtitle = StringSource.Res(R.string.wallet_withdrawal_confirmation_pop_up_subtitle, listOf(wallet.balanceFormatted)),
                            mainButtonText = StringSource.Res(R.string.common_confirm_button),
                            secondaryButtonText = StringSource.Res(R.string.common_cancel_button),
                            onTapMainButton = onAccept
                        )
                        view?.onShowAlertPopUp(item)
                    },
                    isEnabled = wallet.balance >= wallet.threshold
                )
            )

            return walletHeaderSection
        }
    //endregion

    override fun withdrawEarningsFromWallet(balance: String) {
        // The use case runs on the io scheduler and its result is handled on the ui scheduler.
        // Success shows the confirmation pop-up. Errors are matched to the three known wallet
        // error types, and anything else shows the generic pop-up. The subscription is kept in
        // compositeDisposable.
        withdrawEarningsFromWallet.execute()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                onShowWithdrawSuccessAlertPopUp(balance)
            }, { error ->
                when (error) {
                    is WalletWithdrawErrorDomain.InsufficientAmount -> onShowInsufficientAmountAlertPopUp()
                    is WalletWithdrawErrorDomain.IncompleteProfile -> onShowIncompleteProfileAlertPopUp()
                    is WalletWithdrawErrorDomain.AccountMissing -> onShowAccountMissingAlertPopUp()
                    else -> onShowErrorAlertPopUp()
                }
            })
            .addTo(compositeDisposable)
    }

    /**
     * Closing this pop-up refetches the profile so that the header shows the new balance.
     */
    private fun onShowWithdrawSuccessAlertPopUp(balance: String) {
        view?.onShowAlertPopUp(
            uiItem = AlertPopUpUIItem(
                icon = AlertPopUpView.AlertIcon.DrawableIcon(R.drawable.astronaut),
                iconColor = SparrowR.color.successPrimary,
                title = StringSource.Res(R.string.wallet_withdrawal_confirmed_pop_up_title),
                subtitle = StringSource.Res(R.string.wallet_withdrawal_confirmed_pop_up_subtitle, listOf(balance)),
                mainButtonText = StringSource.Res(R.string.common_close_button),
                onTapMainButton = { refreshPurchasesHeader().subscribe().addTo(compositeDisposable) }
            )
        )
    }

    private fun onShowInsufficientAmountAlertPopUp() {
        view?.onShowAlertPopUp(
            uiItem = AlertPopUpUIItem(
                icon = AlertPopUpView.AlertIcon.DrawableIcon(SparrowR.drawable.img_first_submission),
                title = StringSource.Res(R.string.wallet_threshold_not_reached_title),
                subtitle = StringSource.Res(R.string.wallet_threshold_not_reached_subtitle),
                mainButtonText = StringSource.Res(R.string.common_close_button)
            )
        )
    }

    /**
     * The "do it now" button opens profile settings through the inputs, so the same throttle
     * applies as for a direct tap.
     */
    private fun onShowIncompleteProfileAlertPopUp() {
        view?.onShowAlertPopUp(
            uiItem = AlertPopUpUIItem(
                icon = AlertPopUpView.AlertIcon.DrawableIcon(SparrowR.drawable.img_first_submission),
                title = StringSource.Res(R.string.wallet_additional_information_needed_title),
                subtitle = StringSource.Res(R.string.wallet_additional_information_needed_personal_info_subtitle),
                mainButtonText = StringSource.Res(R.string.common_do_it_now_button),
                secondaryButtonText = StringSource.Res(R.string.common_close_button),
                onTapMainButton = {
                    if (hasUserPaymentMode.execute()) {
                        // The user already has a payment mode, so the settings screen is told that
                        // none is needed.
                        inputs.onUpdateProfileSettingsClicked(false)
                    } else {
                        inputs.onUpdateProfileSettingsClicked(true)
                    }
                }
            )
        )
    }

    /**
     * Sends the user to payment mode settings through the inputs stream, so the throttle applies
     * here too.
     */
    private fun onShowAccountMissingAlertPopUp() {
        view?.onShowAlertPopUp(
            uiItem = AlertPopUpUIItem(
                icon = AlertPopUpView.AlertIcon.DrawableIcon(SparrowR.drawable.img_first_submission),
                title = StringSource.Res(R.string.wallet_additional_information_needed_title),
                subtitle = StringSource.Res(R.string.wallet_additional_information_needed_payout_subtitle),
                mainButtonText = StringSource.Res(R.string.common_do_it_now_button),
                secondaryButtonText = StringSource.Res(R.string.common_close_button),
                onTapMainButton = {
                    inputs.onUpdatePaymentModeSettingsClicked()
                }
            )
        )
    }

    private fun onShowErrorAlertPopUp() {
        view?.onShowAlertPopUp(
            uiItem = AlertPopUpUIItem(
                icon = AlertPopUpView.AlertIcon.DrawableIcon(SparrowR.drawable.img_empty_no_connection_error),
                title = StringSource.Res(R.string.common_error_alert_title),
                subtitle = StringSource.Res(R.string.common_error_alert_subtitle),
                mainButtonText = StringSource.Res(R.string.common_close_button),
                secondaryButtonText = null,
            )
        )
    }

    /**
     * Cold Single: nothing happens until a caller subscribes. On success, the view is told to
     * refresh its header, which reads purchasesHeaderUIItem again. On failure, the generic error
     * pop-up is shown before the error is passed on to the caller.
     */
    private fun refreshPurchasesHeader(): Single<ProfileAPI> {
        return getUserProfile.execute()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSuccess { view?.refreshPurchasesHeader() }
                    .doOnError { onShowErrorAlertPopUp() }
    }

    /**
     * Turns each submission into a cell with a header and one entry per coupon. The debug-ids flag
     * is read once for every coupon. Taps go through inputs, so detail navigation is throttled.
     */
    private fun getUserContent(submissions: List<ShmSubmission>): NewPurchasesPresenterData {
        val submissionBreakdownItems = submissions.map { submission ->
            Data.Purchases.Submission(
                header = createHeaderData(submission),
                coupons = submission.coupons.map { coupon ->
                    createCouponData(coupon, dataStore.displayIds.get())
                },
                action = { inputs.onSubmissionClicked(submission) }
            )
        }

        // The subtitle's plural form and its argument both use the submission count. An empty list
        // gets no subtitle at all.
        val submissionTitleHeaderData = if (submissionBreakdownItems.isNotEmpty()) {
            val size = submissionBreakdownItems.size
            StringSource.ResPlurals(
                R.plurals.cashback_history_requests_subtitle_label,
                size,
                listOf(size)
            )
        } else {
            null
        }

        return getUserPurchasesData(submissionTitleHeaderData, submissionBreakdownItems)
    }

    private fun getUserPurchasesData(
        submissionSubtitle: StringSource?,
        submissions: List<Data.Purchases.Submission>
    ): NewPurchasesPresenterData =
        if (submissions.isEmpty()) {
            // An empty list gives two cells: the header and an empty-state cell. No pair here is
            // null, so listOfNotNull keeps them all.
            NewPurchasesPresenterData.Submissions(
                listOfNotNull(
                    CellType.HEADER to createRequestsHeaderData(submissionSubtitle),
                    CellType.EMPTY_LIST to
                            Data.Common.EmptyList(
                                imageRes = SparrowR.drawable.img_empty_offers,
                                descriptionRes = R.string.cashback_history_list_empty_submission_list_label
                            ),
                )
            )
        } else {
            // The header comes first, followed by one cell per submission in repository order. For
            // example, three submissions give four cells.
            NewPurchasesPresenterData.Submissions(
                listOfNotNull(
                    CellType.HEADER to createRequestsHeaderData(submissionSubtitle),
                    *submissions.map { CellType.SUBMISSION to it }.toTypedArray()
                )
            )
        }


    /**
     * The placeholder shown before the first load has a header with an empty subtitle and two
     * in-store skeleton rows.
     */
    private fun getSkeletonContent(): NewPurchasesPresenterData =
        NewPurchasesPresenterData.Skeleton(
            listOf(
                CellType.HEADER to createRequestsHeaderData(StringSource.String("")),
                CellType.SKELETON_INSTORE_DEMAND to SkeletonViewContract.Data.InStoreDemand,
                CellType.SKELETON_INSTORE_DEMAND to SkeletonViewContract.Data.InStoreDemand
            )
        )

    /**
     * The title is built only when the view supplies a context. The date is formatted with the
     * user's market locale, and the submission id is prefixed when debug ids are on. The amount is
     * null when totalAmount is null.
     */
    private fun createHeaderData(submission: ShmSubmission): Data.Purchases.Submission.Header =
        Data.Purchases.Submission.Header(
            title = { context ->
                val formattedDate = submission.submittedAt.formatted(
                    context.getString(R.string.common_date_format),
                    userStore.user.marketItem.locale
                )

                val title = context.getString(R.string.cashback_history_list_submission_date_label, formattedDate)

                if (dataStore.displayIds.get())
                    context.getString(R.string.settings_dev_display_ids_debug_label, submission.id, title)
                else
                    title
            },
            amount = submission.totalAmount?.let {
                StringHelper.getPriceFormatted(
                    it,
                    submission.currency,
                    userStore.user.marketItem.locale
                )
            }
        )

    /**
     * Requires itemsCount to be non-null; a null count throws at the !!. The subtitle combines the
     * status title with the pluralised item count, and the coupon id is wrapped around it when
     * displayId is true.
     */
    private fun createCouponData(coupon: ShmCoupon, displayId: Boolean): Data.Purchases.Submission.Coupon {
        val formattedItemsCount = StringSource.ResPlurals(R.plurals.cashback_history_list_number_of_items_label, coupon.itemsCount!!, listOf(coupon.itemsCount))
        val subtitle = StringSource.Res(R.string.cashback_history_list_subtitle_label, listOf(coupon.statusTitle, formattedItemsCount)).let {
            if (displayId) {
                StringSource.Res(
                    R.string.settings_dev_display_ids_debug_label,
                    listOf(coupon.id, it)
                )
            } else it
        }
        val label = coupon.couponHighlight?.label

        // ERROR and WARNING share the warning icon but use different tints, and DELAYED uses the
        // rollback icon. Any other type, or no highlight at all, gives three nulls. The label text
        // is still taken from the highlight, whatever its type.
        val (labelIcon, labelTintColor, backgroundTint) = when (coupon.couponHighlight?.type) {
            ShmCouponHighlightType.ERROR -> Triple(
                SparrowR.drawable.ic_warning_filled, ColorSource.Res(R.color.red30), ColorSource.Res(R.color.grey80))
            ShmCouponHighlightType.WARNING -> Triple(
                SparrowR.drawable.ic_warning_filled, ColorSource.Res(R.color.primaryLighter), ColorSource.Res(R.color.grey80))
            ShmCouponHighlightType.DELAYED -> Triple(
                SparrowR.drawable.ic_rollback, ColorSource.Res(R.color.grey60), ColorSource.Res(R.color.grey80))
            else -> Triple(null, null, null)
        }

        // A missing image URL or offer title becomes an empty string, so the cell always gets
        // non-null text.
        val imageUrl = coupon.offer.imageUrl ?: ""

        // adminPaid is true only for the ADMIN_PAID status. The rating is null when the coupon has
        // no survey.
        return Data.Purchases.Submission.Coupon(
            productImageUrl = imageUrl,
            offerTitle = coupon.offer.title ?: "",
            statusText = subtitle,
            highlightTextTint = backgroundTint,
            highlightText = label,
            highlightTint = labelTintColor,
            highlightImageRes = labelIcon,
            adminPaid = coupon.couponStatus == ShmCouponStatus.ADMIN_PAID,
            rating = coupon.survey?.rating
        )
    }

    /**
     * Used by the content cells and the skeleton alike; a null subtitle leaves the secondary text
     * empty.
     */
    private fun createRequestsHeaderData(submissionSubtitle: StringSource?) =
        SectionTitleHeaderBinder.Data(
            primaryText = StringSource.Res(R.string.wallet_purchase_history_header),
            secondaryText = submissionSubtitle
        )

}
