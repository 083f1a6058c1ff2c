/*
 * Runs a post-validation survey for an offer and then sends the answers as feedback. The view
 * layer must call setup before onViewCreated. The presenter then checks that the configuration has
 * survey parts, builds a SurveyData on an io thread and hands it to the view. When the view
 * returns a SurveyResult through onSurveyResult, it becomes a Feedback with a consent flag and is
 * sent unless demo mode is on. Every exit path ends in view.goToBack with a success flag, and each
 * subscription is added to compositeDisposable.
 */
package com.velnemex.ui.feature.feedback.presenter

import android.content.Context
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.FeedsManager
import com.velnemex.data.manager.FraudManager
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.data.model.api.FeedbackConsent
import com.velnemex.data.model.exception.SurveyNoAvailablePartsException
import com.velnemex.extension.asFeedback
import com.velnemex.extension.asSurveyData
import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.sdk.features.survey.model.SurveyResult
import com.velnemex.ui.feature.feedback.view.FeedbackViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class FeedbackPresenter(
    view: FeedbackViewContract,
    private val context: Context,
    private val fraudManager: FraudManager,
    private val feedsManager: FeedsManager,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<FeedbackViewContract>(view), KoinComponent {
    /**
     * Proposition ids for the two consent answers. createConsentQuestion attaches them to its
     * choices, and createFeedbackConsent compares the chosen answer against the yes id.
     */
    private companion object {
        @Deprecated("")
        const val CONSENT_YES_PROPOSITION_ID = 662637L

        @Deprecated("")
        const val CONSENT_NO_PROPOSITION_ID = 662638L
    }

    private var demoMode = false
    /**
     * Assigned only by setup; reading it first, for example in onViewCreated, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedbackConfiguration: FeedbackConfiguration

    fun setup(feedbackConfiguration: FeedbackConfiguration, demoMode: Boolean) {
        this.feedbackConfiguration = feedbackConfiguration
        this.demoMode = demoMode
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // A null or empty parts list ends the flow with an error, and dismissing it returns with
        // success = false. The Started event is logged only when the survey actually starts.
        if (feedbackConfiguration.availableParts.isNullOrEmpty()) {
            view.showInternalError(SurveyNoAvailablePartsException()) {
                view.goToBack(success = false)
            }
        } else {
            startSurveyProcess()
            trackingHelper.logEvent(TrackingEventType.Action.Survey.Started)
        }
    }

    private fun startSurveyProcess() {
        // Wraps a raw title in the localized survey title format.
        fun feedbackTitle(title: String) = context.getString(R.string.survey_title_label, title)

        // The defer step means hasSurvey is read at subscription time. Without a remote survey,
        // the empty Maybe falls back to SurveyData(-1, formatted "", no questions). For example,
        // with hasSurvey false, hasRating true and hasConsentRequest true, the view receives id -1
        // with the questions [Rating, Consent].
        Maybe
            .defer {
                return@defer if (feedbackConfiguration.hasSurvey)
                    feedsManager.getPostValidationSurvey(
                        feedbackConfiguration.offerId,
                        feedbackConfiguration.offerFingerprint
                    ).toMaybe()
                else Maybe.empty()
            }
            .subscribeOn(Schedulers.io())
            .map { it.asSurveyData.copy(title = feedbackTitle(it.title)) }
            .toSingle(SurveyData(-1, feedbackTitle(""), listOf()))
            .map {
                // Local questions are always appended after any remote ones, in the fixed order
                // rating, review, consent.
                it.copy(questions = it.questions.toMutableList().apply {
                    if (feedbackConfiguration.hasRating) add(createRatingQuestion())
                    if (feedbackConfiguration.hasReview) add(createReviewQuestion())
                    if (feedbackConfiguration.hasConsentRequest) add(createConsentQuestion())
                })
            }
            .map {
                // Multiple-choice Propositions questions get the multiple-choice subtitle, Open
                // questions get the mandatory subtitle, and all other questions pass through
                // unchanged.
                it.copy(questions = it.questions.map { question ->
                    when (question) {
                        is SurveyData.Question.Propositions -> if (question.isMultipleChoiceAllowed) question.copy(
                            subtitle = context.getString(
                                R.string.survey_multiple_choice_label
                            )
                        ) else question
                        is SurveyData.Question.Open -> question.copy(subtitle = context.getString(R.string.survey_mandatory_label))
                        else -> question
                    }
                })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { view.startSurvey(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    view.showInternalError(it) {
                        view.goToBack(success = false)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * A null result yields no feedback, so a cancelled survey returns with success = false.
     */
    fun onSurveyResult(surveyResult: SurveyResult?) {
        val feedback = surveyResult?.asFeedback(
            feedbackConfiguration.offerId,
            createFeedbackConsent(surveyResult)
        )

        // In demo mode nothing is sent and the result is always reported as a failure. Only a
        // completed send reports success.
        if (!demoMode && feedback != null) {
            feedsManager.sendFeedback(feedback).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        view.showInternalError(it) {
                            view.goToBack(success = false)
                        }
                    },
                    onComplete = {
                        view.goToBack(success = true)
                    }
                )
                .addTo(compositeDisposable)
        } else {
            view.goToBack(success = false)
        }
    }

    private fun createFeedbackConsent(surveyResult: SurveyResult): FeedbackConsent {
        // Only the first Consent answer counts. A missing consent answer, or any answer other than
        // the yes id, means no consent.
        val consent = surveyResult.answers.filterIsInstance<SurveyResult.Answer.Consent>()
            .firstOrNull()
        val hasConsent = consent != null && consent.answer == CONSENT_YES_PROPOSITION_ID
        return FeedbackConsent(
            hasConsent,
            if (hasConsent) fraudManager.requestBlackBoxSynchronously() else null
        )
    }

    private fun createRatingQuestion() = SurveyData.Question.Rating(
        context.getString(R.string.survey_rating_label)
    )

    private fun createReviewQuestion() = SurveyData.Question.Review(
        context.getString(R.string.survey_evaluation_label),
        context.getString(R.string.survey_share_label)
    )

    /**
     * The two choices carry the same ids that createFeedbackConsent reads back.
     */
    private fun createConsentQuestion() = SurveyData.Question.Consent(
        context.getString(R.string.survey_share_question_label),
        listOf(
            SurveyData.Question.Propositions.Proposition(
                CONSENT_YES_PROPOSITION_ID,
                context.getString(R.string.survey_share_question_agree)
            ),
            SurveyData.Question.Propositions.Proposition(
                CONSENT_NO_PROPOSITION_ID,
                context.getString(R.string.survey_share_question_disagree)
            )
        )
    )
}
