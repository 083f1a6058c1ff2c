/*
 * Submits the proof once every queued picture has finished uploading. submit waits for the upload
 * stack stream to complete, then sends either a resubmission or a first submission depending on
 * the session. It sorts the result into full success, detailed result or failure for the view, and
 * on a recoverable error offers a retry that restarts uploads and the whole submit chain.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.managers.ApplicationManager;
import com.velnemex.sdk.core.managers.SubmissionManager;
import com.velnemex.sdk.core.managers.UploadStackManager;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.submit.Session;
import com.velnemex.sdk.helpers.ErrorHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmissionUploadPresenter extends BasePresenter<ISubmissionView> {

    private SubmissionManager mSubmissionManager;
    private UploadStackManager mUploadStackManager;
    private Session mSession;

    /**
     * Takes the submission manager, upload stack and session from the SDK singletons; the private
     * constructor receives them directly.
     */
    public SubmissionUploadPresenter(ISubmissionView view) {
        this(view,
                ApplicationManager.getInstance().getSubmissionManager(),
                VelnemexSdk.getInstance().getSession().getUploadStackManager(),
                VelnemexSdk.getInstance().getSession());
    }

    private SubmissionUploadPresenter(ISubmissionView view,
                                      SubmissionManager submissionManager,
                                      UploadStackManager uploadStackManager,
                                      Session session) {

        super(view);
        this.mSubmissionManager = submissionManager;
        this.mUploadStackManager = uploadStackManager;
        this.mSession = session;
    }

    public void submit() {
        // Deferred so the loading state is shown at subscription time, on the main thread because
        // of subscribeOn.
        Observable.defer(() -> {
            mView.showLoadingState();
            // Only completion of this stream matters: ignoreElements drops its items, and an error
            // skips the submission and reaches the error handler.
            return mUploadStackManager.getStackUploadState().subscribeOn(Schedulers.io());
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .ignoreElements()
                .andThen(Single.defer(() -> {
                    // Deferred so the resubmission id is read after uploads complete, not when
                    // submit is called.
                    if (mSession.getInputResubmissionId() != null) {
                        return mSubmissionManager.sendResubmission(mSession);
                    } else {
                        return mSubmissionManager.sendSubmission(mSession);
                    }
                })).observeOn(AndroidSchedulers.mainThread()).subscribe(shmSubmissionResult -> {
                    mView.hideLoadingState();
                    // Partial or full success goes to detailed or success; a failed result with a
                    // coupon level error still gets the detailed screen.
                    if (shmSubmissionResult.hasAtLeastPartiallySucceeded()) {
                        if (shmSubmissionResult.hasErrors()) {
                            mView.onResultDetailed(shmSubmissionResult);
                        } else {
                            mView.onCompleteSuccess(shmSubmissionResult);
                        }
                    } else {
                        if (shmSubmissionResult.hasCouponLevelError()) {
                            mView.onResultDetailed(shmSubmissionResult);
                        } else {
                            // the result seems not right, let's go in the 'failure' scenario
                            mView.onSubmissionFailure(shmSubmissionResult);
                        }
                    }
                },
                throwable -> {
                    mView.hideLoadingState();
                    if (ErrorHelper.isRecoverable(throwable)) {
                        throwable.printStackTrace();
                        // Retrying uploads every picture again and calls submit anew, which shows
                        // the loading state again.
                        mView.onRecoverableError(throwable, (dialog, which) -> {
                            mUploadStackManager.uploadAllPictures();
                            submit();
                        });
                    } else {
                        mView.onUnrecoverableError(throwable, false);
                    }
                });
    }
}
