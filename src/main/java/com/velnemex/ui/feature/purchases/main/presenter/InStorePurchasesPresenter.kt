/*
 * Builds the in-store purchases screen from a stream of submission resource states, turning it
 * into content cells, error events, a loading flag and navigation events for the view. Three
 * triggers start a fetch from the repository: view creation, pull to refresh, and a later non-null
 * user preference. Each fetch flows into one shared stream, so every output reads the same states.
 * The last successful submission list is kept in a one-slot replay subject, so content can be
 * redrawn after an error is dismissed or when building content fails. Input methods only push into
 * private subjects, and the outputs built in the init block react to them.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CellType
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.data.service.local.cache.isLoading
import com.velnemex.data.service.local.cache.mapToData
import com.velnemex.data.service.local.cache.mapToError
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.formatted
import com.velnemex.extension.onErrorReportAndResumeWith
import com.velnemex.extension.throttleClicks
import com.velnemex.helper.ErrorHelper
import com.velnemex.helper.StringHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon
import com.velnemex.sdk.core.model.sharedentities.ShmCouponHighlightType
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sparrow.R as SparrowR
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.purchases.SkeletonViewContract
import com.velnemex.ui.feature.purchases.main.cell.DashboardData
import com.velnemex.ui.feature.purchases.main.cell.SectionTitleHeaderBinder
import com.velnemex.ui.feature.purchases.main.model.Data
import com.velnemex.ui.feature.purchases.main.view.DashboardCardView
import com.velnemex.ui.shared.base.BaseViewPresenter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import org.koin.core.component.inject

@Deprecated("To remove after wallet 2.0")
class InStorePurchasesPresenter :
    BaseViewPresenter<
        InStorePurchasesPresenterInputsContract,
        InStorePurchasesPresenterOutputsContract,
        >(),
    InStorePurchasesPresenterContract,
    InStorePurchasesPresenterInputsContract,
    InStorePurchasesPresenterOutputsContract {

    /**
     * Injected lazily through Koin, but the init block reads the repository and the data store, so
     * both resolve while the presenter is being constructed.
     */
    private val repository: SubmissionRepositoryContract by inject()
    internal val dataStore: DataStore by inject()
    private val userFlagHelper: UserFlagHelperContract by inject()
    internal val userStore: UserStoreContract by inject()

    private val trackingHelper: TrackingHelperContract by inject()

    /**
     * Each input subject is fed by one input method at the end of the class; the output streams
     * below are the only subscribers.
     */
    private val onErrorShownSubject = PublishSubject.create<Unit>()
    private val onHelpButtonClickedSubject = PublishSubject.create<Unit>()
    private val onProfileButtonClickedSubject = PublishSubject.create<Unit>()
    private val onPullToRefreshSubject = PublishSubject.create<Unit>()
    private val onSubmissionClickedSubject = PublishSubject.create<ShmSubmission>()

    /**
     * Rapid repeated taps are throttled before navigating, and LATEST backpressure keeps only the
     * newest pending event for the view.
     */
    override val goToHelpCenter: Flowable<Unit> =
        onHelpButtonClickedSubject.throttleClicks().toFlowable(BackpressureStrategy.LATEST)

    /**
     * The profile tab click is tracked with the screen name "Purchases" after throttling, so a
     * burst of taps logs a single event.
     */
    override val goToProfile: Flowable<Unit> = onProfileButtonClickedSubject
        .throttleClicks()
        .doOnNext { trackingHelper.logEvent(TrackingEventType.Action.Navigation.ClickOnProfileTab("Purchases")) }
        .toFlowable(BackpressureStrategy.LATEST)

    override val goToSubmissionDetail: Flowable<ShmSubmission> =
        onSubmissionClickedSubject.throttleClicks().toFlowable(BackpressureStrategy.LATEST)

    override val showError: Flowable<InStorePurchasesPresenterErrorData>
    override val updateContent: Flowable<InStorePurchasesPresenterData>
    override val updateLoadingState: Flowable<Boolean>

    init {
        // A pull to refresh first completes the repository's refresh notification, then emits Unit
        // so the fetch below runs after it.
        val refresh = onPullToRefreshSubject.flatMap { repository.notifyPullToRefresh().andThen(Observable.just(Unit)) }
        // skip(1) ignores the first emission, so only later changes count; a change to a null
        // preference maps to never and starts no fetch.
        val loggedIn = dataStore.userPreference.asObservable().skip(1)
            .flatMap { if (it.get() == null) Observable.never() else Observable.just(Unit) }
        // flatMap rather than switchMap means a new trigger adds another subscription to
        // repository.submissions without dropping earlier ones. share() gives the four outputs
        // below one upstream subscription, and stream failures become a single Error state instead
        // of ending the chain.
        val submissions = Observable.merge(onViewCreatedSubject, refresh, loggedIn)
            .flatMap { repository.submissions }
            .onErrorReportAndResumeWith("${this::class.simpleName}::submissionsObservable") { Observable.just(ResourceState.Error(it)) }
            .share()

        // Emits false first and true once a Present or Obsolete state arrives; Loading and Error
        // emit nothing, so a true value is never replaced by false.
        val hasData = submissions
            .flatMap {
                // The when over ResourceState covers all four states, so adding a state forces
                // this branch to be updated.
                when (it) {
                    is ResourceState.Present -> Observable.just(true)
                    is ResourceState.Obsolete -> Observable.just(true)
                    is ResourceState.Loading -> Observable.never()
                    is ResourceState.Error -> Observable.never()
                }
            }
            .startWith(false) // No data received yet

        // Pairs each error with whether it is a network error and whether data was shown before.
        // withLatestFrom can only pass values after hasData has emitted, which its
        // startWith(false) guarantees.
        showError = submissions
            .mapToError()
            .doOnNext { it.printStackTrace() }
            .withLatestFrom(hasData) { t, h -> Triple(t, ErrorHelper.isNetworkError(t), h) }
            .filter { !it.second || !it.third } // When we have network error and cached data it is hidden
            .map {
                // Example: a network error before any data arrives gives NetworkError; a network
                // error after a Present state is filtered out above; any other error always gives
                // GeneralError.
                if (it.second) {
                    InStorePurchasesPresenterErrorData.NetworkError(it.first)
                } else {
                    InStorePurchasesPresenterErrorData.GeneralError(it.first)
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)

        // Keeps the most recent submissions to display them again after an error
        val submissionsSubject = ReplaySubject.create<List<ShmSubmission>>(1)
        // Seeded with an empty list so a replay or the fallback below always finds a value, even
        // before the first successful load.
        submissionsSubject.onNext(listOf())

        // Each data list is stored before being emitted; when the view reports an error as shown,
        // the replay subject re-emits the latest list so the content comes back.
        val submissionsToBeDisplayed = submissions
            .mapToData()
            .doOnNext(submissionsSubject::onNext)
            .let { Observable.merge(it, onErrorShownSubject.flatMap { submissionsSubject }) }

        // The skeleton is emitted first, before any state arrives. If mapping throws, the fallback
        // rebuilds content from the last stored list, which the seed makes non-null.
        updateContent = submissionsToBeDisplayed
            .map(::getUserContent)
            .startWith(Observable.just(getSkeletonContent()))
            .onErrorReportAndResumeWith("${this::class.simpleName}::updateContent") { Observable.just(getUserContent(submissionsSubject.value!!)) }
            .toFlowable(BackpressureStrategy.LATEST)

        // The loading flag comes from the same shared stream, so it follows the same fetches as
        // the content.
        updateLoadingState = submissions.isLoading().toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Maps every submission to a header, its coupons and a click action that routes back through
     * onSubmissionClicked into the navigation stream. The display-ids flag is read once per coupon
     * while the content is built.
     */
    private fun getUserContent(submissions: List<ShmSubmission>): InStorePurchasesPresenterData {
        val submissionViewEntities: List<Data.Purchases.Submission> = submissions.map { submission ->
            val headerViewEntity = createHeaderData(submission)
            val couponViewEntities: List<Data.Purchases.Submission.Coupon> = submission.coupons.map {
                createCouponData(it, dataStore.displayIds.get() == true)
            }
            Data.Purchases.Submission(
                header = headerViewEntity,
                coupons = couponViewEntities,
                action = { inputs.onSubmissionClicked(submission) },
            )
        }

        // Example: three submissions give a plural with quantity 3 and argument 3; an empty list
        // gives no subtitle.
        val subtitle = if (submissionViewEntities.isNotEmpty()) {
            StringSource.ResPlurals(
                R.plurals.cashback_history_requests_subtitle_label,
                submissionViewEntities.size,
                listOf(submissionViewEntities.size),
            )
        } else {
            null
        }

        // Content is always built for a signed-in user here, so the dashboard needs user data in
        // the store.
        return getUserPurchasesData(
            dashboard = getDashboardData(isAnonymous = false),
            submissionSubtitle = subtitle,
            submissions = submissionViewEntities,
        )
    }

    /**
     * Both branches start with the same four cells: tab header, dashboard title, dashboard and
     * requests header.
     */
    private fun getUserPurchasesData(
        dashboard: DashboardData,
        submissionSubtitle: StringSource?,
        submissions: List<Data.Purchases.Submission>,
    ): InStorePurchasesPresenterData {
        // An empty list adds one empty-state cell; otherwise one SUBMISSION cell is added per
        // submission in list order, so two submissions give six cells.
        val submissionList: MutableList<Pair<CellType, Any>> = if (submissions.isEmpty()) {
            mutableListOf(
                CellType.TAB_HEADER to Data.Common.TabHeader(textSource = StringSource.Res(R.string.cashback_history_list_header_label)),
                CellType.HEADER to SectionTitleHeaderBinder.Data(primaryText = StringSource.Res(R.string.cashback_history_dashboard_header_label)),
                CellType.DASHBOARD to dashboard,
                CellType.HEADER to createRequestsHeaderData(submissionSubtitle),
                CellType.EMPTY_LIST to Data.Common.EmptyList(
                    SparrowR.drawable.img_empty_offers,
                    R.string.cashback_history_list_empty_submission_list_label,
                ),
            )
        } else {
            mutableListOf(
                CellType.TAB_HEADER to Data.Common.TabHeader(textSource = StringSource.Res(R.string.cashback_history_list_header_label)),
                CellType.HEADER to SectionTitleHeaderBinder.Data(primaryText = StringSource.Res(R.string.cashback_history_dashboard_header_label)),
                CellType.DASHBOARD to dashboard,
                CellType.HEADER to createRequestsHeaderData(submissionSubtitle),
            )
                .apply { addAll(submissions.map { CellType.SUBMISSION to it }) }
        }

        return InStorePurchasesPresenterData.Submissions(cells = submissionList)
    }

    /**
     * Matches the layout of the real content, with skeleton placeholders in place of the dashboard
     * and submissions. The requests header gets an empty subtitle, and two demand placeholders
     * stand in for the list.
     */
    private fun getSkeletonContent(): InStorePurchasesPresenterData {
        val displayData = mutableListOf(
            CellType.TAB_HEADER to Data.Common.TabHeader(textSource = StringSource.Res(R.string.cashback_history_list_header_label)),
            CellType.HEADER to SectionTitleHeaderBinder.Data(primaryText = StringSource.Res(R.string.cashback_history_dashboard_header_label)),
            CellType.SKELETON_INSTORE_DASHBOARD to SkeletonViewContract.Data.InStoreDashBoard,
            CellType.HEADER to createRequestsHeaderData(StringSource.String("")),
            CellType.SKELETON_INSTORE_DEMAND to SkeletonViewContract.Data.InStoreDemand,
            CellType.SKELETON_INSTORE_DEMAND to SkeletonViewContract.Data.InStoreDemand,
        )

        return InStorePurchasesPresenterData.Skeleton(displayData)
    }

    /**
     * The title is a lambda run with the view's context, so the date format, the locale and the
     * display-ids flag are read when the cell is drawn, not when content is built.
     */
    private fun createHeaderData(submission: ShmSubmission) =
        Data.Purchases.Submission.Header(
            title = { context ->
                val submissionDate = submission.submittedAt.formatted(
                    context.getString(R.string.common_date_format),
                    userStore.user.marketItem.locale,
                )
                var text = context.getString(R.string.cashback_history_list_submission_date_label, submissionDate)

                if (dataStore.displayIds.get() == true) {
                    // When display ids are on, the submission id and the date text are put into
                    // the debug format string.
                    text = context.getString(R.string.settings_dev_display_ids_debug_label, submission.id, text)
                }

                text
            },
            amount = submission.totalAmount?.let { StringHelper.getPriceFormatted(it, submission.currency, userStore.user.marketItem.locale) },
        )

    /**
     * Builds one coupon cell; displayId is passed in by the caller rather than read from the data
     * store here.
     */
    private fun createCouponData(coupon: ShmCoupon, displayId: Boolean): Data.Purchases.Submission.Coupon {
        // The status text combines the coupon's status title with a plural item count. In debug
        // mode that text is wrapped with the coupon id.
        fun createSubtitleString(): StringSource {
            val numberOfItems = StringSource.ResPlurals(
                R.plurals.cashback_history_list_number_of_items_label,
                coupon.itemsCount,
                listOf(coupon.itemsCount),
            )
            var subtitle = StringSource.Res(
                R.string.cashback_history_list_subtitle_label,
                listOf(coupon.statusTitle, numberOfItems),
            )

            if (displayId) {
                subtitle = StringSource.Res(R.string.settings_dev_display_ids_debug_label, listOf(coupon.id, subtitle))
            }

            return subtitle
        }

        // Each known highlight type maps to a text color plus an icon and its tint. Any other
        // type, or a missing highlight, gives three nulls, so the cell shows no highlight styling.
        fun couponHighlightToColors() = when (coupon.couponHighlight?.type) {
            ShmCouponHighlightType.ERROR -> ColorSource.Res(SparrowR.color.contentLighted) to (SparrowR.drawable.ic_warning_filled to ColorSource.Res(SparrowR.color.errorPrimary))
            ShmCouponHighlightType.WARNING -> ColorSource.Res(SparrowR.color.contentLighted) to (SparrowR.drawable.ic_warning_filled to ColorSource.Res(SparrowR.color.accent))
            ShmCouponHighlightType.DELAYED -> ColorSource.Res(SparrowR.color.contentLighted) to (SparrowR.drawable.ic_rollback to ColorSource.Res(SparrowR.color.contentSecondary))
            else -> null to (null to null)
        }

        // The first value colors the highlight text; the second carries the icon and its tint.
        val (highlightTextColor, highlightIconAndIconTinting) = couponHighlightToColors()

        val couponLeft: Pair<Int?, ColorSource.Res?> =
            highlightIconAndIconTinting.let { (icon, tint) ->
                icon to tint
            }

        // A missing offer image or title becomes an empty string; the highlight label and the
        // survey rating stay null when absent.
        return Data.Purchases.Submission.Coupon(
            productImageUrl = coupon.offer.imageUrl.orEmpty(),
            offerTitle = coupon.offer.title.orEmpty(),
            statusText = createSubtitleString(),
            highlightText = coupon.couponHighlight?.label,
            adminPaid = coupon.couponStatus == ShmCouponStatus.ADMIN_PAID,
            highlightImageRes = couponLeft.first,
            highlightTint = couponLeft.second,
            highlightTextTint = highlightTextColor,
            rating = coupon.survey?.rating,
        )
    }

    /**
     * Filled with "-" and a zero count when anonymous. Otherwise it reads the formatted totals
     * from the stored user's dashboard, which must be non-null.
     */
    private fun getDashboardData(isAnonymous: Boolean): DashboardData {
        val totalRebate: String
        val referralCredit: String
        val reviewsCountFormatted: String
        val reviewsCount: Int
        if (isAnonymous) {
            totalRebate = "-"
            referralCredit = "-"
            reviewsCountFormatted = "-"
            reviewsCount = 0
        } else {
            val dashboard = userStore.user.dashboard!!
            totalRebate = dashboard.totalRebateAmountFormatted
            referralCredit = dashboard.referralCreditFormatted
            reviewsCountFormatted = dashboard.reviewsCountFormatted
            reviewsCount = dashboard.reviewsCount
        }

        // The referral card appears only when referral is enabled, and its info action goes
        // through the help button input, so it shares that button's throttled navigation.
        val jackpotCard = if (userFlagHelper.isReferralEnabled()) {
            DashboardCardView.DashboardCard(
                cardIcon = SparrowR.drawable.ic_gift_filled,
                cardIconTint = SparrowR.color.yellow500,
                cardMainText = StringSource.String(referralCredit),
                cardMainTextTint = SparrowR.color.yellow500,
                cardSecondaryText = StringSource.Res(R.string.cashback_history_jackpot_indicator_label),
                infoAction = { inputs.onHelpButtonClicked() },
            )
        } else {
            null
        }

        // The accessibility text reads the raw total together with the label, in place of the
        // separate visual texts.
        val savingCard = DashboardCardView.DashboardCard(
            cardIcon = SparrowR.drawable.ic_piggy_bank_filled,
            cardIconTint = SparrowR.color.accent,
            cardMainText = StringSource.String(totalRebate),
            cardMainTextTint = SparrowR.color.accent,
            cardSecondaryText = StringSource.Res(R.string.cashback_history_savings_total_indicator_label),
            accessibilityText = StringSource.Res(
                R.string.cashback_history_savings_total_indicator_accessibility,
                listOf(totalRebate, StringSource.Res(R.string.cashback_history_savings_total_indicator_label)),
            ),
        )

        // The review count picks the plural form, while the already formatted count is shown as
        // the main text.
        val reviewCard = DashboardCardView.DashboardCard(
            cardIcon = SparrowR.drawable.ic_message_bubble_filled,
            cardIconTint = SparrowR.color.turquoise300,
            cardMainText = StringSource.String(reviewsCountFormatted),
            cardMainTextTint = SparrowR.color.turquoise300,
            cardSecondaryText = StringSource.ResPlurals(R.plurals.cashback_history_review_indicator_label, reviewsCount),
        )

        // Card slots are fixed: savings first, reviews second, and the referral card third, which
        // may be null.
        return DashboardData(
            firstCard = savingCard,
            secondCard = reviewCard,
            thirdCard = jackpotCard,
        )
    }

    /**
     * Used by both real and skeleton content, so the requests title stays the same and only the
     * subtitle changes.
     */
    private fun createRequestsHeaderData(submissionSubtitle: StringSource?) =
        SectionTitleHeaderBinder.Data(
            StringSource.Res(R.string.cashback_history_instore_list_header_label),
            submissionSubtitle,
        )

    /**
     * Makes the content stream replay the last stored submission list.
     */
    override fun onErrorShown() = onErrorShownSubject.onNext(Unit)

    override fun onHelpButtonClicked() = onHelpButtonClickedSubject.onNext(Unit)

    override fun onProfileButtonClicked() = onProfileButtonClickedSubject.onNext(Unit)

    override fun onPullToRefresh() = onPullToRefreshSubject.onNext(Unit)

    override fun onSubmissionClicked(submission: ShmSubmission) = onSubmissionClickedSubject.onNext(submission)
}
