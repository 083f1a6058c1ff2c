/*
 * Runs an offer's additional steps one after another, opening a proof capture screen or a survey
 * screen for each and collecting their results in step order. manageSpecificAdditionalSteps lays a
 * full-screen tinted view over the activity while the steps run and removes it when the whole
 * sequence succeeds or fails. Each step starts an activity through RxActivityResult on the main
 * thread and turns a result code other than RESULT_OK into ShmUserCancelledException, which ends
 * the sequence. Survey steps read the survey from the session cache and ask for a random subset of
 * its questions.
 */
package com.velnemex.sdk.core.managers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.errors.exceptions.ShmIllegalIdentifierTypeException;
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier;
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType;
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep;
import com.velnemex.sdk.core.model.submission.AdditionalStepResult;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.extensions.SessionExtensionKt;
import com.velnemex.sdk.extensions.SurveyExtensionKt;
import com.velnemex.sdk.features.proofcapture.ProofCaptureInterstitialActivity;
import com.velnemex.sdk.features.survey.activity.SurveyActivity;
import com.velnemex.sdk.features.survey.model.Survey;
import com.velnemex.sdk.features.survey.model.SurveyResult;
import com.velnemex.sparrow.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.RxActivityResult;

public class ProofCaptureManager {
    /**
     * concatMap waits for each step to finish before starting the next, so screens open one at a
     * time and the returned list follows the step order; steps of any other kind add nothing to
     * it. The overlay is added on subscription on the main thread and removed after the Single
     * succeeds or errors.
     */
    public Single<List<AdditionalStepResult>> manageSpecificAdditionalSteps(@NonNull final Activity activity,
                                                                            @NonNull final ShmIdentifier identifier,
                                                                            @NonNull final List<ShmAdditionalStep> additionalStepList,
                                                                            @NonNull final ShmProcessType processType,
                                                                            final int surveyAttemptsCount) {
        // The overlay is created on the calling thread but only attached inside defer, so nothing
        // is shown until someone subscribes.
        View filterView = new View(activity);
        filterView.setBackgroundResource(R.color.contentLighted);
        return Observable.defer(() -> {
            activity.addContentView(filterView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            return Observable.fromIterable(additionalStepList);
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .concatMap(step -> {
                    if (step instanceof ShmAdditionalStep.ProofCapture) {
                        ShmAdditionalStep.ProofCapture proofCaptureStep = (ShmAdditionalStep.ProofCapture) step;
                        return manageAdditionalStepPictureProof(activity, proofCaptureStep, processType);
                    } else if (step instanceof ShmAdditionalStep.Survey) {
                        // We need an id because it is used in getAnsweredQuestionsIdForSession
                        if (identifier instanceof ShmIdentifier.Id) {
                            return manageAdditionalStepSurvey(activity,
                                    ((ShmIdentifier.Id) identifier).getId(),
                                    surveyAttemptsCount);
                        } else {
                            // Throwing inside concatMap becomes an error of the whole sequence, so
                            // the remaining steps never run.
                            throw new ShmIllegalIdentifierTypeException(identifier);
                        }
                    }
                    return Observable.empty();
                })
                .observeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // This runs after the preceding observeOn moved delivery to the main thread,
                    // so the overlay is removed on the UI thread.
                    ViewGroup group = (ViewGroup) filterView.getParent();
                    group.removeView(filterView);
                });

    }

    private Observable<AdditionalStepResult.Proof> manageAdditionalStepPictureProof(@NonNull final Activity activity,
                                                                                    @NonNull final ShmAdditionalStep.ProofCapture proofCaptureStep,
                                                                                    @NonNull final ShmProcessType processType) {
        // The intent carries the process type and the step's configuration; on RESULT_OK the
        // picture ids stored under stepPictureIds become the proof result.
        return Observable.just(ProofCaptureInterstitialActivity.newIntent(activity, processType, proofCaptureStep.getConfiguration()))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(intent -> RxActivityResult.on(activity).startIntent(intent))
                .map(result -> {
                    if (result.resultCode() == Activity.RESULT_OK) {
                        @SuppressWarnings("unchecked")
                        ArrayList ids = (ArrayList) result.data().getSerializableExtra("stepPictureIds");
                        return new AdditionalStepResult.Proof(ids);
                    } else {
                        throw new ShmUserCancelledException();
                    }
                });
    }

    /**
     * A survey missing from the session cache completes without items, so that step contributes no
     * result to the list.
     */
    private Observable<AdditionalStepResult.Survey> manageAdditionalStepSurvey(@NonNull final Activity activity,
                                                                               final int offerId,
                                                                               final int surveyAttemptsCount) {
        return Observable.defer(() -> {
            Survey survey = VelnemexSdk.getInstance().getSession().getSurveyFromCache(offerId);
            if (survey != null) {
                return Observable.just(survey);
            } else {
                return Observable.empty();
            }
        })
                .subscribeOn(Schedulers.io())
                .map(survey -> {
                    // Pick random questions for the given offer and create a new survey object copy, with the selected question
                    int numberQuestions = (surveyAttemptsCount > 2) ? 3 : 2;
                    // The question count depends on attempts: with surveyAttemptsCount of 3 or
                    // more, three questions are requested, otherwise two, so a second attempt gets
                    // 2 and a third gets 3. The ids already answered for this offer, taken from
                    // the session's submission coupons, are passed to pickRandomQuestions together
                    // with that count.
                    List<Long> answeredQuestions = SessionExtensionKt.getAnsweredQuestionsIdForSession(VelnemexSdk.getInstance().getSession()
                            .getSubmission().getCoupons(), offerId);
                    List<Survey.Question> selectedQuestions = SurveyExtensionKt.pickRandomQuestions(survey.getQuestions(), answeredQuestions, numberQuestions);
                    // The copy keeps the survey's id and title but carries only the selected
                    // questions.
                    return survey.copy(survey.getId(), survey.getTitle(), selectedQuestions);
                })
                .map(surveyCopy -> SurveyActivity.newIntent(activity, SurveyExtensionKt.getAsSurveyData(surveyCopy), null))
                .doOnNext(intent -> ((VelnemexSdk) VelnemexSdk.getInstance()).
                        onLogEvent(ShmAnalyticEvent.SURVEY_SUBMISSION_STARTED, null))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(intent -> RxActivityResult.on(activity).startIntent(intent))
                .map(result -> {
                    // The survey-started analytics event is logged before the screen opens; on
                    // RESULT_OK the parcelable under RESULT_DATA_ANSWER becomes the survey result,
                    // and any other code cancels the sequence.
                    if (result.resultCode() == Activity.RESULT_OK) {
                        SurveyResult surveyResult = (SurveyResult) result.data().getParcelableExtra("RESULT_DATA_ANSWER");
                        return new AdditionalStepResult.Survey(surveyResult);
                    } else {
                        throw new ShmUserCancelledException();
                    }
                });
    }

}
