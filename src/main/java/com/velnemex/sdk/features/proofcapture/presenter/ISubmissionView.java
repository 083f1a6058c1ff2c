/*
 * Declares the outcomes a submission presenter reports to its screen: full success, detailed
 * results, a failed submission, and errors that either end the flow or offer a retry through a
 * dialog listener.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.content.DialogInterface;

import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResult;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sdk.features.ILoadableView;

public interface ISubmissionView extends BasePresenter.ViewContract, ILoadableView {
    void onCompleteSuccess(ShmSubmissionResult shmSubmissionResult);
    void onResultDetailed(ShmSubmissionResult shmSubmissionResult);
    void onSubmissionFailure(ShmSubmissionResult result);
    void onUnrecoverableError(Throwable throwable, boolean goBack);
    void onRecoverableError(Throwable throwable, DialogInterface.OnClickListener listener);
}
