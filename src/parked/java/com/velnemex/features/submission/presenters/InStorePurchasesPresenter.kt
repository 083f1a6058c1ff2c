/*
 * Drives the in-store purchases screen. When the view is created it shows anonymous content, the
 * last cached content or a skeleton. For a logged-in user it then combines a dashboard built from
 * user info with a submission list read from storage, rebuilding each part whenever the store's
 * refreshProfile or refreshCoupons stream emits. The combined content is throttled, kept in
 * cachedContent and pushed to the view on the main thread. Resume and pull-to-refresh both start a
 * server refresh, and the built rows carry callbacks that route clicks back to navigation methods
 * on the view.
 */
package com.velnemex.features.submission.presenters

import androidx.core.content.ContextCompat

import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.SubmissionHistoryManager
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.extensions.formatted
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helpers.StringHelper
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon
import com.velnemex.sdk.core.model.sharedentities.ShmCouponHighlightType
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class InStorePurchasesPresenter(view: IInStorePurchasesView) : BasePresenter<IInStorePurchasesView>() {
    /**
     * Read once when the presenter is built, so every date and price it formats later uses the
     * market locale from that moment.
     */
    private val locale = ApplicationManager.getInstance().logInManager.market.locale
    private val submissionHistoryManager: SubmissionHistoryManager = ApplicationManager.getInstance().submissionHistoryManager

    /**
     * Last combined content. onViewCreated shows it instead of the skeleton, and the refresh error
     * handler uses its submission count to decide whether to show an error state.
     */
    private var cachedContent: IInStorePurchasesView.Content? = null
    private var cachedSubmissionList: List<Data.Purchases.Submission>? = null
    /**
     * Fingerprint from the most recent refreshCoupons emission that led to a storage read; null
     * until the first emission.
     */
    private var dataFingerprint: Long? = null

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        if (!ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
            mView.showAnonymousContent()
        } else {
            // Showing cached content first means a recreated view never flashes the skeleton once
            // data has arrived.
            cachedContent?.let { cachedContent ->
                mView.showContent(cachedContent)
            } ?: run {
                mView.showSkeleton()
            }
        }


        // The content streams are wired only for logged-in users, so anonymous users get no
        // content updates from this presenter.
        if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
            // flatMapSingle lets fetches overlap, so lists are emitted in completion order rather
            // than in emission order.
            val submissionListFlowable: Observable<List<Data.Purchases.Submission>> =
                ApplicationStore.getInstance().subjectBindingStore.refreshCoupons
                .subscribeOn(Schedulers.io())
                .flatMapSingle { dataFingerprint ->
                    // Reuse the cached list only while the fingerprint is unchanged
                    cachedSubmissionList?.let { cachedList ->
                        if (dataFingerprint == this.dataFingerprint) {
                            return@flatMapSingle Single.just(cachedList)
                        }
                    }

                    // The fingerprint is stored before the fetch runs, so a later equal
                    // fingerprint is compared against this one even if the fetch is still pending.
                    this.dataFingerprint = dataFingerprint
                    return@flatMapSingle getSubmissionsData()
                }

            // combineLatest emits only after both sources have produced a value, then again each
            // time either one emits. The array indices follow the list order: 0 is the dashboard
            // and 1 is the submissions.
            val combined: Observable<IInStorePurchasesView.Content> = Observable.combineLatest<Any, IInStorePurchasesView.Content>(
                listOf(
                    ApplicationStore.getInstance().subjectBindingStore.refreshProfile
                        .subscribeOn(Schedulers.io())
                        .flatMapSingle { getDashboardData() },
                    submissionListFlowable
                ),
            ) { array ->
                val dashboardData = array[0] as Data.Purchases.Dashboard
                // The combiner receives Array<Any>, so the list's element type cannot be checked
                // at runtime.
                @Suppress("UNCHECKED_CAST")
                val submissions = array[1] as List<Data.Purchases.Submission>
                IInStorePurchasesView.Content(dashboardData, submissions)
            }

            // throttleLast emits only the newest item at the end of each 100 ms window. A
            // dashboard and a list arriving 30 ms apart therefore yield one view update.
            // cachedContent is written before observeOn, on the throttle's scheduler thread rather
            // than on the main thread.
            val contentFlowable =
                combined
                    .throttleLast(100, TimeUnit.MILLISECONDS)
                    .doOnNext { content ->
                        cachedContent = content
                    }
                    .observeOn(AndroidSchedulers.mainThread())


            // An error is only printed, but it ends the stream, so no further content reaches the
            // view until onViewCreated subscribes again.
            val disposable = contentFlowable.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = { content ->
                    mView.showContent(content)
                }
            )
            // Disposed with the presenter's UI composite, which stops the view callbacks after
            // teardown.
            disposable.addTo(mCompositeDisposableUI)
        }

    }

    /**
     * Reads the display-ids flag once per fetch and applies it to every coupon row in that batch.
     */
    private fun getSubmissionsData(): Single<List<Data.Purchases.Submission>> {
        return submissionHistoryManager.fetchSubmissionsFromStorage()
            .subscribeOn(Schedulers.io())
            .map { submissions ->
                val displayIds = ApplicationStore.getInstance().dataStore.displayIds.get()
                return@map submissions.map { submission ->
                    createSubmissionData(submission, displayIds)
                }
            }
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Runs on every resume, not only the first one.
        refreshContentFromServer()
    }

    fun onPullToRefresh() {
        // invalidate is called before the refresh starts, so the refresh follows the invalidated
        // state.
        submissionHistoryManager.invalidate()
        refreshContentFromServer()
    }

    /**
     * The refresh result is not used here; the handlers only manage the refreshing indicator and
     * the error state.
     */
    private fun refreshContentFromServer() {
        val refreshFlowable =
            submissionHistoryManager.refreshSubmissionsFromServer(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = refreshFlowable.subscribeBy(
            onError = {
                it.printStackTrace()
                submissionHistoryManager.invalidate()
                mView.hideRefreshing()

                val submissionCount = cachedContent?.submissions?.size ?: 0
                if (submissionCount == 0) {
                    // The error state appears only when nothing is on screen. With cachedContent
                    // null, the count is 0 and the error shows; with 3 cached submissions the
                    // error is dropped and the list stays.
                    mView.showErrorState(it)
                }
            },
            onSuccess = {
                mView.hideRefreshing()
            }
        )

        disposable.addTo(mCompositeDisposableUI)
    }

    private fun getDashboardData(): Single<Data.Purchases.Dashboard> {
        // fromCallable defers reading userInfo until subscription, so each refreshProfile emission
        // reads the current values on the io thread.
        return Single.fromCallable {
            val dashboards = ApplicationStore.getInstance().userStore.userInfo.dashboard

            // The plural label is chosen by the raw count while the value shown is the
            // preformatted string; a count of 1 selects the "one" form.
            val purchases =
                Data.Purchases.Dashboard.Item(
                    R.drawable.ic_profile_purchase,
                    dashboards.couponsCountFormatted,
                    appContext.resources.getQuantityString(
                        R.plurals.profile_purchase_indicator_label,
                        dashboards.couponsCount
                    ),
                    true,
                    null
                )
            val reviews =
                Data.Purchases.Dashboard.Item(
                    R.drawable.ic_profile_review,
                    dashboards.reviewsCountFormatted,
                    appContext.resources.getQuantityString(
                        R.plurals.profile_review_indicator_label,
                        dashboards.reviewsCount
                    ),
                    true,
                    null
                )
            // This is the only item given a click callback, which leads to the help center.
            val credit =
                Data.Purchases.Dashboard.Item(
                    R.drawable.ic_profile_bonus,
                    dashboards.referralCreditFormatted,
                    appContext.getString(
                        R.string.profile_jackpot_indicator_label
                    ),
                    true,
                    ::onBonusInfoRequested
                )

            // The last two dashboard slots are always null here.
            Data.Purchases.Dashboard(purchases, reviews, credit, null, null)
        }
    }

    /**
     * Coupons keep their submission order. The click lambda captures this submission, so the
     * detail screen receives the same object that built the row.
     */
    private fun createSubmissionData(
        submission: ShmSubmission,
        displayId: Boolean
    ): Data.Purchases.Submission {
        val couponsList = mutableListOf<Data.Purchases.Submission.Coupon>()

        submission.coupons.forEach { coupon ->
            val couponData = createCouponData(coupon, displayId)
            couponsList.add(couponData)
        }

        return Data.Purchases.Submission(
            createHeaderData(submission),
            couponsList,
            {
                onSubmissionItemClicked(submission)
            }
        )
    }

    private fun createCouponData(coupon: ShmCoupon, displayId: Boolean): Data.Purchases.Submission.Coupon {
        // itemsCount serves both as the plural selector and as the format argument; for example, 2
        // picks the "other" form and fills in 2.
        val itemsCountFormatted =
            appContext.resources.getQuantityString(
                R.plurals.cashback_history_list_number_of_items_label,
                coupon.itemsCount,
                coupon.itemsCount
            )

        var subtitle = appContext.getString(
            R.string.cashback_history_list_subtitle_label,
            coupon.statusTitle,
            itemsCountFormatted
        )

        // In display-ids mode the coupon id wraps the whole subtitle through the debug label.
        if (displayId) {
            subtitle = appContext.getString(
                R.string.settings_dev_display_ids_debug_label,
                coupon.id,
                subtitle
            )
        }

        val tagString = coupon.couponHighlight?.label
        var linearLayoutBgColor: Int? = null
        var iconSrc: Int? = null
        var iconTint: Int? = null

        // Without a highlight, the icon, tint and background all stay null and tagString is null
        // too.
        coupon.couponHighlight?.let {
            when (it.type) {
                ShmCouponHighlightType.ERROR -> {
                    iconSrc = R.drawable.ic_coupons_warning
                    iconTint = ContextCompat.getColor(
                        appContext,
                        R.color.nisxp_red
                    )
                    linearLayoutBgColor = ContextCompat.getColor(
                        appContext,
                        R.color.nisxp_white
                    )
                }

                ShmCouponHighlightType.WARNING -> {
                    iconSrc = R.drawable.ic_coupons_warning
                    iconTint =
                        ContextCompat.getColor(appContext, R.color.nisxp_bohemian_rhapsody)
                    linearLayoutBgColor =
                        ContextCompat.getColor(appContext, R.color.nisxp_white)
                }

                ShmCouponHighlightType.DELAYED -> {
                    iconSrc = R.drawable.ic_coupons_wait
                    iconTint =
                        ContextCompat.getColor(appContext, R.color.nisxp_back_in_black)
                    linearLayoutBgColor =
                        ContextCompat.getColor(appContext, R.color.nisxp_white_binary)
                }
            }
        }

        // A missing offer image or title becomes an empty string, and the rating is null when
        // there is no survey.
        return Data.Purchases.Submission.Coupon(
            coupon.offer.imageUrl.orEmpty(),
            coupon.offer.title.orEmpty(),
            subtitle,
            tagString,
            iconSrc,
            iconTint,
            linearLayoutBgColor,
            coupon.survey?.rating
        )
    }

    private fun createHeaderData(submission: ShmSubmission): Data.Purchases.Submission.Header {
        val dateFormatted =
            submission.submittedAt.formatted(
                appContext.getString(R.string.common_date_format),
                locale
            )
        var dateLabel =
            appContext.getString(R.string.cashback_history_list_submission_date_label, dateFormatted)

        // Reads the flag itself rather than taking it as a parameter, so the header and the
        // coupons of one submission can differ if the flag changes between the two reads.
        val displayIds = ApplicationStore.getInstance().dataStore.displayIds.get()

        if (displayIds) {
            dateLabel =
                appContext.getString(R.string.settings_dev_display_ids_debug_label, submission.id, dateLabel)
        }

        // Only a positive total is formatted: null or 0.0 gives null, while 12.5 is formatted with
        // the submission's currency and locale.
        val receiptTotalFormatted: String? =
            submission.totalAmount?.let {
                val total = submission.totalAmount ?: 0.0F
                if (total > 0.0F) {
                    StringHelper.getPriceFormatted(
                        submission.totalAmount,
                        submission.currency,
                        locale
                    )
                } else {
                    null
                }
            }
        return Data.Purchases.Submission.Header(dateLabel, receiptTotalFormatted)
    }

    // <editor-fold desc="Events management">
    fun onBonusInfoRequested() {
        mView.goToHelpCenter()
    }

    private fun onSubmissionItemClicked(submission: ShmSubmission) {
        // Hands the full submission to the view for navigation.
        mView.goToSubmissionDetail(submission)
    }

    private fun onOrphanSettingsClicked() {
        submissionHistoryManager.invalidate()
        mView.goToProfileSettings(true)
    }

    private fun onNoProfileSettingsClicked() {
        submissionHistoryManager.invalidate()
        mView.goToProfileSettings(false)
    }

    private fun onNoPaymentModeSettingsClicked() {
        submissionHistoryManager.invalidate()
        mView.goToPaymentModeSettings()
    }
    // </editor-fold>
}
