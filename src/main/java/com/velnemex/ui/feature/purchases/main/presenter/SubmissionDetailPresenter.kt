/*
 * Drives a submission detail screen: each public input method pushes into a private
 * PublishSubject, and each output Flowable is derived from those subjects for the view to observe.
 * Four triggers re-read repository.submissions: the view being created, feedback being submitted,
 * a later user preference change and a confirmed abandon. Each result is paired with how an error
 * popup should behave, and that shared stream feeds both the error popup and the content list.
 * Click lambdas stored in the built UI models call back into the input methods, so row buttons
 * loop back into these same subjects. Kotlin runs property initializers and the init block in text
 * order, so every subject must be declared above the outputs that read it.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import android.content.Context
import com.velnemex.R
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.data.service.local.cache.mapToData
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.extension.formatted
import com.velnemex.extension.id
import com.velnemex.extension.onErrorReportAndResumeWith
import com.velnemex.extension.throttleClicks
import com.velnemex.helper.StringHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sdk.core.model.sharedentities.ShmCoupon
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.purchases.main.model.SubmissionDetailUIModel
import com.velnemex.ui.shared.base.BaseViewPresenter
import com.velnemex.data.service.local.cache.toErrorOrNull
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * submissionId stays fixed for the presenter's life; it picks the shown submission from the full
 * list and is passed to resubmit and abandon calls.
 */
class SubmissionDetailPresenter(private val submissionId: Int) :
    BaseViewPresenter<SubmissionDetailPresenterInputsContract, SubmissionDetailPresenterOutputsContract>(),
    SubmissionDetailPresenterInputsContract,
    SubmissionDetailPresenterOutputsContract,
    SubmissionDetailPresenterContract, KoinComponent {

    // INPUTS
    private val onAbandonSubmissionClickedSubject = PublishSubject.create<Int>()
    private val onAddPhotoButtonClickedSubject = PublishSubject.create<Unit>()
    /**
     * Receives a coupon id only after the user confirms in the abandon popup; the first click only
     * opens that popup and does not call the repository.
     */
    private val onConfirmAbandonCouponClickedSubject = PublishSubject.create<Int>()
    /**
     * Reported by the view after it shows an error; its value decides whether goToPreviousScreen
     * fires.
     */
    private val onErrorShownSubject = PublishSubject.create<ErrorPopupBehavior>()
    private val onFeedbackSubmittedSubject = PublishSubject.create<Unit>()
    private val onProvideFeedbackClickedSubject = PublishSubject.create<FeedbackConfiguration>()
    /**
     * true selects the file chooser and false the camera when mapped in goToResubmissionProcess.
     */
    private val onResubmitClickedSubject = PublishSubject.create<Boolean>()
    private val onUpdatePaymentModeSettingsClickedSubject = PublishSubject.create<Unit>()
    /**
     * Forwarded unchanged to profile settings; createActionButtonData sends true only when the
     * payment mode is also missing.
     */
    private val onUpdateProfileSettingsClickedSubject = PublishSubject.create<Boolean>()
    // -----------------

    // OUTPUTS

    private val dataStore: DataStore by inject()
    /**
     * Koin's inject() resolves these lazily, so the first use inside init is what resolves them.
     */
    private val repository: SubmissionRepositoryContract by inject()
    private val userFlagHelper: UserFlagHelperContract by inject()
    private val userStore: UserStoreContract by inject()

    /**
     * Example: with submissionId 12, onResubmitReceiptClicked(true) emits Pair(12, FILE_CHOOSER),
     * and false emits Pair(12, CAMERA); LATEST keeps only the newest item if the observer falls
     * behind.
     */
    override val goToResubmissionProcess: Flowable<Pair<Int, ShmSubmitMode>> =
        onResubmitClickedSubject
            .throttleClicks()
            .map { showFileChooser ->
                val submitMode =
                    if (showFileChooser) ShmSubmitMode.FILE_CHOOSER else ShmSubmitMode.CAMERA
                Pair(submissionId, submitMode)
            }
            .toFlowable(BackpressureStrategy.LATEST)

    override val goToFeedbackScreen: Flowable<FeedbackConfiguration> =
        onProvideFeedbackClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    override val goToPaymentModeSettings: Flowable<Unit> =
        onUpdatePaymentModeSettingsClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * CLOSE_SCREEN emits one back navigation, while STAY_ON_SCREEN emits nothing, so the view
     * remains.
     */
    override val goToPreviousScreen: Flowable<Unit> =
        onErrorShownSubject
            .flatMap { behavior ->
                when (behavior) {
                    ErrorPopupBehavior.CLOSE_SCREEN -> Observable.just(Unit)
                    ErrorPopupBehavior.STAY_ON_SCREEN -> Observable.empty<Unit>()
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)

    override val goToProfileSettings: Flowable<Boolean> =
        onUpdateProfileSettingsClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Carries the coupon id to the popup, which must hand it back through
     * onConfirmAbandonCouponClicked.
     */
    override val showAbandonPopup: Flowable<Int> =
        onAbandonSubmissionClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Only opens the popup; the user's choice returns through onResubmitReceiptClicked.
     */
    override val showResubmitPopup: Flowable<Unit> =
        onAddPhotoButtonClickedSubject
            .throttleClicks()
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Assigned in init, since it depends on the shared submissions stream built there.
     */
    override val showErrorPopup: Flowable<SubmissionDetailPresenterErrorData>

    override val updateContent: Flowable<SubmissionDetailPresenterData>

    init {
        // When the abandon call completes, a reload is triggered with STAY_ON_SCREEN, so a failed
        // refresh shows the error without leaving the screen; an error from the call itself flows
        // down to the error handler of the merged stream.
        val abandonError = onConfirmAbandonCouponClickedSubject
            .flatMap { couponId ->
                repository.abandonSubmission(submissionId, listOf(couponId))
                    .andThen(Observable.just(ErrorPopupBehavior.STAY_ON_SCREEN))
            }

        // skip(1) ignores the first emission, so only later preference changes cause a reload; a
        // null value produces nothing.
        val updateUserError = dataStore.userPreference.asObservable()
            .skip(1)
            .flatMap {
                if (it.get() == null) Observable.never()
                else Observable.just(ErrorPopupBehavior.STAY_ON_SCREEN)
            }

        // The reload starts only once the feedback notification completes.
        val feedbackError = onFeedbackSubmittedSubject
            .flatMap {
                repository.notifyFeedbackProvided()
                    .andThen(Observable.just(ErrorPopupBehavior.STAY_ON_SCREEN))
            }

        // Shared by the error popup and the content streams
        val submissionsObservable = Observable.merge(
            onViewCreatedSubject.map { ErrorPopupBehavior.CLOSE_SCREEN },
            feedbackError,
            updateUserError,
            abandonError,
        )
            .flatMap { behavior ->
                repository.submissions.flatMap { resource ->
                    Observable.just(Pair(behavior, resource))
                }
            }
            .onErrorReportAndResumeWith("${this::class.simpleName}::submissionsObservable") {
                // Any upstream failure becomes a single Error pair with STAY_ON_SCREEN. The
                // share() that follows lets showErrorPopup and updateContent use one subscription,
                // so each trigger fetches once rather than once per output.
                Observable.just(Pair(ErrorPopupBehavior.STAY_ON_SCREEN, ResourceState.Error<List<ShmSubmission>>(it)))
            }
            .share()

        // Only error states reach the view; Observable.never() emits nothing, so loading and data
        // states are simply dropped here. Example: an error after view creation carries
        // CLOSE_SCREEN, and the view's onErrorShown(CLOSE_SCREEN) then navigates back.
        showErrorPopup = submissionsObservable
            .flatMap { (behavior, submissionState) ->
                submissionState.toErrorOrNull()?.let {
                    it.printStackTrace()
                    Observable.just(SubmissionDetailPresenterErrorData(it, behavior))
                } ?: Observable.never()
            }
            .toFlowable(BackpressureStrategy.LATEST)

        // Skeleton is emitted first until data arrives. first() throws if submissionId is not in
        // the list, and the handler below then resumes with Skeleton. Items come in this order:
        // header, optional action button, then one row per coupon; for example, a submission with
        // two coupons and no button yields three items.
        updateContent = submissionsObservable
            .map { it.second }
            .mapToData()
            .map { submissions ->
                submissions.first { it.id == submissionId }
            }
            .map { submission ->
                mutableListOf<SubmissionDetailUIModel>().apply {
                    add(createHeaderData(submission))
                    val actionButton = createActionButtonData(submission)
                    if (actionButton != null) add(actionButton)
                    addAll(submission.coupons.map { createCouponData(it) })
                }
            }
            .map<SubmissionDetailPresenterData> { submissionData -> SubmissionDetailPresenterData.Submission(submissionData) }
            .startWith(SubmissionDetailPresenterData.Skeleton)
            .onErrorReportAndResumeWith("${this::class.simpleName}::updateContent") {
                Observable.just(SubmissionDetailPresenterData.Skeleton)
            }
            .toFlowable(BackpressureStrategy.LATEST)
    }
    // -----------------

    private fun createHeaderData(submission: ShmSubmission): SubmissionDetailUIModel.Header {
        // The title is a lambda resolved with a Context when rendered. The date uses the common
        // date format and the user's market locale, and displayIds is read at that moment.
        val title: (Context) -> String = { context ->
            val date = submission.submittedAt.formatted(context.getString(R.string.common_date_format), userStore.user.marketItem.locale)
            context.getString(R.string.cashback_history_list_submission_date_label,
                date).let {
                // With display ids on, the label is wrapped with the submission id.
                if (dataStore.displayIds.get()) {
                    context.getString(R.string.settings_dev_display_ids_debug_label,
                        submissionId,
                        it)
                } else {
                    it
                }
            }
        }
        return SubmissionDetailUIModel.Header(title)
    }

    /**
     * The checks run in priority order, and the first match wins. Example: profile filled, payment
     * mode present, resubmittable, always-visible flag off and one ADMIN_INQUIRED coupon gives the
     * add-picture button; with no such coupon, it gives null and no button.
     */
    private fun createActionButtonData(submission: ShmSubmission): SubmissionDetailUIModel.ActionButton? {
        val user = userStore.user
        val hasAdminInquiredCoupon = submission.coupons.any { it.couponStatus == ShmCouponStatus.ADMIN_INQUIRED }
        return when {
            // Both missing: true tells profile settings to continue on to payment settings.
            !user.hasProfileFilled(userFlagHelper.isMandatoryPostalCodeEnabled()) && !user.hasPaymentMode -> {
                SubmissionDetailUIModel.ActionButton(
                    StringSource.Res(R.string.cashback_detail_no_profile_no_payment_method_button),
                    R.drawable.ic_pencil,
                ) { inputs.onUpdateProfileSettingsClicked(true) }
            }
            !user.hasProfileFilled(userFlagHelper.isMandatoryPostalCodeEnabled()) -> {
                SubmissionDetailUIModel.ActionButton(
                    StringSource.Res(R.string.cashback_detail_no_profile_button),
                    R.drawable.ic_pencil,
                ) { inputs.onUpdateProfileSettingsClicked(false) }
            }
            !user.hasPaymentMode -> {
                SubmissionDetailUIModel.ActionButton(
                    StringSource.Res(R.string.cashback_detail_no_payment_method_button),
                    com.velnemex.sparrow.R.drawable.ic_piggy_bank,
                ) { inputs.onUpdatePaymentModeSettingsClicked() }
            }
            // Missing profile or payment data takes priority, so a non-resubmittable submission
            // still shows those buttons.
            !submission.isResubmittable -> null
            !userFlagHelper.isAddProofButtonIsAlwaysVisible() && !hasAdminInquiredCoupon -> null
            else -> {
                SubmissionDetailUIModel.ActionButton(
                    StringSource.Res(R.string.cashback_detail_add_picture_button),
                    R.drawable.ic_add_picture,
                ) { inputs.onAddPhotoButtonClicked() }
            }
        }
    }

    /**
     * Missing image or title become empty strings. Amount is formatted only when present. Abandon
     * needs both an abandonable coupon and the enabled flag. A reason appears only when non-blank,
     * in red for USER_SUBMITTED or ADMIN_INQUIRED and bluish grey otherwise. Review appears when a
     * rating or text exists.
     */
    private fun createCouponData(
        coupon: ShmCoupon,
    ) = SubmissionDetailUIModel.Coupon(
        productImageUrl = coupon.offer.imageUrl ?: "",
        offerTitle = coupon.offer.title ?: "",
        nbProductText = StringSource.ResPlurals(R.plurals.cashback_history_list_number_of_items_label,
            coupon.itemsCount,
            listOf(coupon.itemsCount))
            .let {
                // Unlike the header, the debug flag is read when the row is built, so changing it
                // takes effect on the next reload.
                if (dataStore.displayIds.get()) {
                    StringSource.Res(R.string.settings_dev_display_ids_debug_label,
                        listOf(coupon.id, it))
                } else {
                    it
                }
            },
        highlight = coupon.statusTitle,
        adminPaid = coupon.couponStatus == ShmCouponStatus.ADMIN_PAID,
        amount = coupon.amount?.let {
            StringHelper.getPriceFormatted(it,
                coupon.currency,
                userStore.user.marketItem.locale)
        },
        abandonAction = if (coupon.isAbandonable && userFlagHelper.isCancelCashbackButtonEnabled()) {
            {
                inputs.onAbandonSubmissionClicked(coupon.id)
            }
        } else null,
        reason = coupon.statusReason?.takeIf { it.isNotBlank() }?.let {
            SubmissionDetailUIModel.Coupon.Reason(it,
                when (coupon.couponStatus) {
                    ShmCouponStatus.USER_SUBMITTED, ShmCouponStatus.ADMIN_INQUIRED -> R.color.red
                    else -> R.color.bluish_grey
                })
        },
        action = coupon.survey?.takeIf { it.isAvailable() }?.availableParts?.takeIf { it.isNotEmpty() }?.let {
            val offer = coupon.offer
            // The offer id is widened to Long, and a missing fingerprint becomes an empty string.
            val feedbackConfiguration = FeedbackConfiguration(it, offer.id.toLong(), offer.fingerprint ?: "")
            SubmissionDetailUIModel.Coupon.Action(StringSource.Res(R.string.cashback_detail_survey_button),
                com.velnemex.sparrow.R.drawable.ic_message_bubble) {
                inputs.onProvideFeedbackClicked(feedbackConfiguration)
            }
        },
        review = coupon.survey?.let {
            if (it.rating != null || it.review != null) {
                SubmissionDetailUIModel.Coupon.Review(it.rating, it.review)
            } else {
                null
            }
        },
    )

    // INPUTS

    override fun onAbandonSubmissionClicked(couponId: Int) {
        onAbandonSubmissionClickedSubject.onNext(couponId)
    }

    override fun onAddPhotoButtonClicked() {
        onAddPhotoButtonClickedSubject.onNext(Unit)
    }

    override fun onConfirmAbandonCouponClicked(couponId: Int) {
        // Starts the abandon request, which then reloads the submissions.
        onConfirmAbandonCouponClickedSubject.onNext(couponId)
    }

    /**
     * Called by the view after it displays showErrorPopup, passing back the behavior it received.
     */
    override fun onErrorShown(behavior: ErrorPopupBehavior) {
        onErrorShownSubject.onNext(behavior)
    }

    override fun onProvideFeedbackClicked(configuration: FeedbackConfiguration) {
        onProvideFeedbackClickedSubject.onNext(configuration)
    }

    override fun onResubmitReceiptClicked(showFileChooser: Boolean) {
        onResubmitClickedSubject.onNext(showFileChooser)
    }

    override fun onFeedbackSubmitted() {
        onFeedbackSubmittedSubject.onNext(Unit)
    }

    override fun onUpdatePaymentModeSettingsClicked() {
        onUpdatePaymentModeSettingsClickedSubject.onNext(Unit)
    }

    /**
     * true is sent only when the payment mode is missing too.
     */
    override fun onUpdateProfileSettingsClicked(continueWithPaymentSettings: Boolean) {
        onUpdateProfileSettingsClickedSubject.onNext(continueWithPaymentSettings)
    }
    // ---------------------
}
