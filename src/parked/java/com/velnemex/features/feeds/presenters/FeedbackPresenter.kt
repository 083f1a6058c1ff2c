/*
 * Drives the feedback survey by combining an optional server survey with locally created rating,
 * review and consent questions, asking the view to run it, and turning the answers into feedback
 * that is sent unless demo mode is on. onViewCreated starts everything as one Rx chain. The chain
 * moves between the io scheduler for network and fraud-manager work and the main thread for view
 * calls. An error at any step prints its stack trace and shows the view's error state, whose
 * callback closes the screen as failed. A completed chain closes it as succeeded.
 */
package com.velnemex.features.feeds.presenters

import android.annotation.SuppressLint
import android.app.Activity
import com.velnemex.R
import com.velnemex.core.errors.SurveyNoAvailablePartsException
import com.velnemex.core.iovation.FraudManager
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.feed.feedback.FeedbackConfiguration
import com.velnemex.core.models.entities.feed.feedback.FeedbackConsent
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.appContext
import com.velnemex.extensions.asFeedback
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.feeds.presenters.iview.IFeedbackView
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.extensions.asSurveyData
import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.sdk.features.survey.model.SurveyResult

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FeedbackPresenter(
    view: IFeedbackView,
    private val feedbackConfiguration: FeedbackConfiguration,
    private val demoMode: Boolean,
    private val fraudManager: FraudManager
) : BasePresenter<IFeedbackView>() {

    /**
     * BasePresenter keeps its view in mView, so the constructor's view is stored there before any
     * lifecycle call.
     */
    init {
        this.mView = view
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        super.onViewCreated()

        // A null or empty availableParts leaves nothing to show, so the error state appears and
        // its callback closes the screen as failed, and the Started event is not logged.
        if (!feedbackConfiguration.availableParts.isNullOrEmpty()) {
            startSurveyProcess()
            TrackingHelper.logEvent(Event.Action.Survey.Started)
        } else {
            mView.showErrorState(SurveyNoAvailablePartsException()) { mView.goToBack(false) }
        }
    }

    @SuppressLint("CheckResult")
    private fun startSurveyProcess() {
        Maybe.defer {
            // Without hasSurvey the Maybe is empty and no request is made; the toSingle fallback
            // then supplies SurveyData with id -1, a title formatted with an empty name and no
            // questions, so the local questions below can still form a survey.
            if (feedbackConfiguration.hasSurvey) {
                ApplicationManager.getInstance().feedsManager.getPostValidationSurvey(
                    feedbackConfiguration.offerId, feedbackConfiguration.offerFingerprint
                ).toMaybe()
            } else {
                Maybe.empty()
            }
        }.subscribeOn(Schedulers.io())
            .map { it.asSurveyData.copy(title = appContext.getString(R.string.survey_title_label, it.title)) }
            .toSingle(SurveyData(-1, appContext.getString(R.string.survey_title_label, ""), emptyList()))
            .map { surveyData ->
                val questions = surveyData.questions.toMutableList()

                // Local questions go after any server questions in the fixed order rating, review,
                // consent; for example, hasRating plus hasConsentRequest on the fallback survey
                // gives [Rating, Consent].
                if (feedbackConfiguration.hasRating) {
                    questions.add(createRatingQuestion())
                }

                if (feedbackConfiguration.hasReview) {
                    questions.add(createReviewQuestion())
                }

                if (feedbackConfiguration.hasConsentRequest) {
                    questions.add(createConsentQuestion())
                }

                surveyData.copy(questions = questions)
            }.map { surveyData ->
                val questions = surveyData.questions.map { question ->
                    when (question) {
                        is SurveyData.Question.Propositions -> {
                            // Only multiple-choice propositions get the multiple-choice hint,
                            // single-choice ones keep their description, and every Open question
                            // is labelled mandatory.
                            if (question.isMultipleChoiceAllowed) {
                                question.copy(description = appContext.getString(R.string.survey_multiple_choice_label))
                            } else {
                                question
                            }
                        }
                        is SurveyData.Question.Open -> question.copy(
                            description = appContext.getString(R.string.survey_mandatory_label)
                        )
                        else -> {
                            // Any other question type passes through unchanged.
                            question
                        }
                    }
                }

                // The view launches the survey activity, so the chain moves to the main thread
                // first and then back to io, where the synchronous black-box request and the send
                // run.
                surveyData.copy(questions = questions)
            }.observeOn(AndroidSchedulers.mainThread())
            .flatMapObservable { mView.startSurvey(it) }
            .observeOn(Schedulers.io())
            .flatMap {
                // A survey that ends without RESULT_OK emits nothing, so no feedback is built or
                // sent.
                if (it.resultCode() == Activity.RESULT_OK) {
                    @Suppress("DEPRECATION")
                    val surveyResult = it.data().getParcelableExtra<SurveyResult>("RESULT_DATA_ANSWER")
                    Observable.just(surveyResult)
                } else {
                    Observable.empty()
                }
            }.map { answer ->
                answer.asFeedback(feedbackConfiguration.offerId, consent = createFeedbackConsent(answer))
            }.flatMapCompletable {
                // In demo mode the chain completes without calling sendFeedback, so the screen
                // still closes as succeeded.
                if (demoMode) {
                    Completable.complete()
                } else {
                    ApplicationManager.getInstance().feedsManager.sendFeedback(it)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()

                    mView.showErrorState(it) { mView.goToBack(false) }
                },
                onComplete = { mView.goToBack(true) }
            ).addTo(mCompositeDisposable)
    }

    /**
     * Takes the first Consent answer, and consent counts only when it equals
     * CONSENT_YES_PROPOSITION_ID, so a missing answer or the "no" choice gives hasShared false and
     * no black box. The black box is fetched synchronously, which this code can afford because it
     * runs on the io scheduler.
     */
    private fun createFeedbackConsent(result: SurveyResult): FeedbackConsent {
        val answer = result.answers.filterIsInstance<SurveyResult.Answer.Consent>()
            .firstOrNull()

        val hasConsent = answer?.answer == CONSENT_YES_PROPOSITION_ID
        val blackBox = if (hasConsent) fraudManager.requestBlackBoxSynchronously() else null

        return FeedbackConsent(hasShared = hasConsent, blackBox)
    }

    private fun createRatingQuestion(): SurveyData.Question.Rating {
        return SurveyData.Question.Rating(appContext.getString(R.string.survey_rating_label))
    }

    private fun createReviewQuestion(): SurveyData.Question.Review {
        return SurveyData.Question.Review(
            appContext.getString(R.string.survey_evaluation_label),
            appContext.getString(R.string.survey_share_label)
        )
    }

    /**
     * Builds the yes/no consent question, whose proposition ids are the values
     * createFeedbackConsent compares against, so both must use the same constants.
     */
    private fun createConsentQuestion(): SurveyData.Question.Consent {
        val propositions = listOf(
            SurveyData.Question.Propositions.Proposition(
                CONSENT_YES_PROPOSITION_ID,
                appContext.getString(R.string.survey_share_question_agree),
            ),
            SurveyData.Question.Propositions.Proposition(
                CONSENT_NO_PROPOSITION_ID,
                appContext.getString(R.string.survey_share_question_disagree),
            )
        )

        return SurveyData.Question.Consent(appContext.getString(R.string.survey_share_question_label), propositions)
    }

    /**
     * These two ids link the consent propositions built here to the answers read back from
     * SurveyResult.
     */
    private companion object {
        @Deprecated("Will be removed in a future commit - will be delivered by backend")
        const val CONSENT_YES_PROPOSITION_ID = 662637L
        @Deprecated("Will be removed in a future commit - will be delivered by backend")
        const val CONSENT_NO_PROPOSITION_ID = 662638L
    }
}
