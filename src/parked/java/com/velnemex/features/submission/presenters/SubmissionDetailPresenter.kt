/*
 * Loads one submission by its id and turns it into the rows of a detail screen: a header, at most
 * one action button, then one row per coupon. When the view is created, a skeleton is shown and
 * `refreshContent` fetches on the io scheduler, builds the rows, and hands either the rows or the
 * error to the view on the main thread. Each button callback built into a row points back at this
 * presenter. The navigation handlers call `submissionHistoryManager.invalidate()` before leaving
 * the screen. Abandoning a coupon or finishing a survey ends by calling `refreshContent` again so
 * the screen shows the new state.
 */
package com.velnemex.features.submission.presenters

import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.SubmissionHistoryManager
import com.velnemex.core.models.entities.feed.feedback.FeedbackConfiguration
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.appContext
import com.velnemex.extensions.formatted
import com.velnemex.extensions.id
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helpers.StringHelper
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The view is stored in the inherited `mView` during init, so every callback below relies on that
 * field being set before `onViewCreated` runs.
 */
class SubmissionDetailPresenter(
    view: ISubmissionDetailView,
    private val submissionId: Int
) : BasePresenter<ISubmissionDetailView>() {

    /**
     * Read once when the presenter is built; both the header date and the coupon prices are
     * formatted with this market locale.
     */
    private val locale: Locale = ApplicationManager.getInstance().logInManager.market.locale
    private val submissionHistoryManager: SubmissionHistoryManager =
        ApplicationManager.getInstance().submissionHistoryManager

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        mView.showSkeleton()

        refreshContent()
    }

    private fun refreshContent() {
        // `firstOrError` keeps only the first emission of the fetch. If the fetch completes
        // without emitting, the result goes to `onError`, and `showErrorState` is shown just as
        // for a network failure.
        submissionHistoryManager.fetchSubmissionFromServer(submissionId)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap { submission ->
                Single.just(mutableListOf<ISubmissionDetailView.Data>()
                    .also { contents ->
                        contents.add(createHeaderData(submission))
                        // The rows are built in a fixed order, header first, then the optional
                        // button, then the coupons in server order, and the view gets them in that
                        // order.
                        createActionButtonData(submission)?.let {
                            contents.add(it)
                        }
                        contents.addAll(submission.coupons.map(::createCouponData))
                    }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    mView.showErrorState(throwable) {
                        // The error state's callback leaves the screen rather than retrying the
                        // fetch.
                        mView.popBackStack()
                    }
                }, onSuccess = { contents ->
                    mView.showContent(contents)
                }
            ).addTo(mCompositeDisposableUI)
    }

    private fun createHeaderData(
        submission: ShmSubmission
    ): ISubmissionDetailView.Data.Header {
        // The submit time is formatted with the app's common date pattern, then placed inside the
        // localized "submission date" label.
        val rawSubmissionDate = submission.submittedAt.formatted(
            appContext.getString(R.string.common_date_format),
            locale
        )
        var submissionDate = appContext.getString(
            R.string.cashback_history_list_submission_date_label, rawSubmissionDate
        )

        // With the display-ids developer flag on, the label is wrapped once more so it also shows
        // `submissionId` in front of the date text.
        if (ApplicationStore.getInstance().dataStore.displayIds.get()) {
            submissionDate = appContext.getString(
                R.string.settings_dev_display_ids_debug_label,
                submissionId, submissionDate
            )
        }

        return ISubmissionDetailView.Data.Header(
            description = submissionDate
        )
    }

    private fun createActionButtonData(
        submission: ShmSubmission
    ): ISubmissionDetailView.Data.ActionButton? {
        val userInfo = ApplicationStore.getInstance().userStore.userInfo

        // The branch order sets the priority. A user missing both profile and payment mode gets
        // the combined button, one missing only the profile gets the profile button, and one
        // missing only payment gets the piggy-bank button. The resubmit camera button appears only
        // when both are present and the submission allows resubmission; otherwise there is no
        // button.
        return when {
            !userInfo.hasProfileFilled() && !userInfo.hasPaymentMode() -> {
                ISubmissionDetailView.Data.ActionButton(
                    label = appContext.getString(R.string.cashback_detail_no_profile_no_payment_method_button),
                    icon = R.drawable.ic_pen,
                    onClicked = ::onOrphanSettingsClicked
                )
            }
            !userInfo.hasProfileFilled() -> {
                ISubmissionDetailView.Data.ActionButton(
                    label = appContext.getString(R.string.cashback_detail_no_profile_button),
                    icon = R.drawable.ic_pen,
                    onClicked = ::onNoProfileSettingsClicked
                )
            }
            !userInfo.hasPaymentMode() -> {
                ISubmissionDetailView.Data.ActionButton(
                    label = appContext.getString(R.string.cashback_detail_no_payment_method_button),
                    icon = R.drawable.ic_piggy_bank,
                    onClicked = ::onNoPaymentModeSettingsClicked
                )
            }
            submission.isResubmittable -> {
                ISubmissionDetailView.Data.ActionButton(
                    label = appContext.getString(R.string.cashback_detail_add_picture_button),
                    icon = R.drawable.ic_camera,
                    onClicked = { mView.showResubmitPopup() }
                )
            }
            else -> {
                null
            }
        }
    }

    private fun createCouponData(
        coupon: ShmCoupon
    ): ISubmissionDetailView.Data.Coupon {
        // `itemsCount` is passed twice: once to choose the plural form, and once as the number
        // shown in that form.
        val submissionCouponDetail = appContext.resources.getQuantityString(
            R.plurals.cashback_history_list_number_of_items_label,
            coupon.itemsCount,
            coupon.itemsCount
        )

        val productCount = if (ApplicationStore.getInstance().dataStore.displayIds.get()) {
            appContext.getString(
                R.string.settings_dev_display_ids_debug_label,
                coupon.id, submissionCouponDetail
            )
        } else {
            submissionCouponDetail
        }

        // A null, zero or negative amount gives null, so no price is shown; for example, an amount
        // of 0 shows no price.
        val amount = coupon.amount?.takeIf { it > 0 }?.let {
            StringHelper.getPriceFormatted(
                it,
                coupon.currency,
                locale
            )
        }

        // Only abandonable coupons get this callback, and a null callback means the coupon has no
        // abandon control. The popup's confirmation is expected to come back through
        // `onAbandonCouponClicked`.
        val abandon: (() -> Unit)? = if (coupon.isAbandonable) {
            { mView.showAbandonPopup(coupon.id) }
        } else {
            null
        }

        // A blank or missing status reason shows nothing. Otherwise the reason is orange while the
        // coupon is `USER_SUBMITTED` or `ADMIN_INQUIRED`, and the primary text color for any other
        // status.
        val reason: ISubmissionDetailView.Data.Coupon.Reason? = coupon.statusReason
            ?.takeIf { it.isNotBlank() }
            ?.let { reason ->
                ISubmissionDetailView.Data.Coupon.Reason(
                    text = reason,
                    color = when (coupon.couponStatus) {
                        ShmCouponStatus.USER_SUBMITTED,
                        ShmCouponStatus.ADMIN_INQUIRED -> R.color.nisxp_orange
                        else -> R.color.nisxp_text_primary
                    }
                )
            }

        val survey = coupon.survey
        // The survey button needs all of these: a survey, `isAvailable` true, and a non-null,
        // non-empty `availableParts`. Failing any one gives null, and then the coupon has no
        // action.
        val action: ISubmissionDetailView.Data.Coupon.Action? = survey
            ?.takeIf { it.isAvailable }
            ?.let {
                it.availableParts
                    ?.takeIf(List<String>::isNotEmpty)
                    ?.let { availableParts ->
                        FeedbackConfiguration(
                            availableParts = availableParts,
                            offerId = coupon.offer.id,
                            fingerprint = coupon.offer.fingerprint ?: "",
                        )
                    }?.let { feedbackConfiguration ->
                        ISubmissionDetailView.Data.Coupon.Action(
                            label = appContext.getString(R.string.cashback_detail_survey_button),
                            icon = R.drawable.ic_review,
                            onClicked = { onFillFeedbackButtonClicked(feedbackConfiguration) }
                        )
                    }
            }

        // A review row appears when a survey exists and has at least a rating or a comment; either
        // one may still be null inside the row.
        val review: ISubmissionDetailView.Data.Coupon.Review? =
            if (survey == null || (survey.rating == null && survey.review == null)) {
                null
            } else {
                ISubmissionDetailView.Data.Coupon.Review(
                    rating = survey.rating,
                    comment = survey.review
                )
            }

        // A missing offer image URL or title is passed to the row as an empty string, never as
        // null.
        return ISubmissionDetailView.Data.Coupon(
            imageUrl = coupon.offer.imageUrl ?: "",
            title = coupon.offer.title ?: "",
            identifier = productCount,
            tagText = coupon.statusTitle,
            amount = amount,
            abandon = abandon,
            reason = reason,
            action = action,
            review = review
        )
    }

    fun onResubmitButtonClicked(
        toGallery: Boolean
    ) {
        // The history cache is invalidated before navigating, as each navigation handler below
        // does too.
        submissionHistoryManager.invalidate()

        // `toGallery == true` resubmits from the gallery; `false` opens the camera.
        val submitMode = when (toGallery) {
            true -> ShmSubmitMode.GALLERY
            else -> ShmSubmitMode.CAMERA
        }
        mView.goToResubmissionProcess(
            submissionId = submissionId,
            submitMode = submitMode
        )
    }

    /**
     * This handler belongs to the branch where both profile and payment mode are missing, so it
     * opens profile settings with the payment warning on.
     */
    private fun onOrphanSettingsClicked() {
        submissionHistoryManager.invalidate()
        mView.goToProfileSettings(showPaymentWarning = true)
    }

    private fun onNoProfileSettingsClicked() {
        submissionHistoryManager.invalidate()
        mView.goToProfileSettings(showPaymentWarning = false)
    }

    private fun onNoPaymentModeSettingsClicked() {
        submissionHistoryManager.invalidate()
        mView.goToPaymentModeSettings()
    }

    private fun onFillFeedbackButtonClicked(
        feedbackConfiguration: FeedbackConfiguration
    ) {
        submissionHistoryManager.invalidate()
        mView.goToFeedbackProcess(feedbackConfiguration)
    }

    fun onAbandonCouponClicked(
        couponId: Int
    ) {
        // `defer` together with `subscribeOn(mainThread)` makes `showLoadingState` run on the main
        // thread only when the chain is subscribed. The inner `subscribeOn(io)` moves the abandon
        // request itself onto the io scheduler. After it succeeds, the submission is fetched
        // again, and those emissions are discarded. Completion then calls `refreshContent`, which
        // fetches and rebuilds the rows. Any failure is printed and shown with `showErrorState`.
        Single.defer {
            mView.showLoadingState()
            submissionHistoryManager.abandonSubmission(
                submissionId,
                couponIds = listOf(couponId)
            ).subscribeOn(Schedulers.io())
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // This runs on the main thread once the abandon request has succeeded or failed.
                // It runs before the follow-up fetch, so the loading state is already hidden while
                // that fetch is in progress.
                mView.hideLoadingState()
            }
            .observeOn(Schedulers.io())
            .flatMapObservable { submissionHistoryManager.fetchSubmissionFromServer(submissionId) }
            .ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { throwable ->
                throwable.printStackTrace()
                mView?.showErrorState(throwable)
            }, onComplete = {
                refreshContent()
            })
    }

    /**
     * Reloading after a survey lets the new rating and comment show in the coupon's review row;
     * the survey button disappears if the server no longer marks the survey available.
     */
    fun onSurveySubmitted() {
        refreshContent()
    }

}
