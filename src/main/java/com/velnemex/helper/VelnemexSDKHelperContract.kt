/*
 * Defines the app-side entry points to the Velnemex SDK: starting a barcode scan, starting a
 * submission or resubmission, querying submissions, abandoning a submission and logging out. It
 * also exposes initSDK so the SDK can be configured explicitly.
 */
package com.velnemex.helper

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

interface VelnemexSDKHelperContract {
    /**
     * The scan result is delivered through the supplied launcher rather than returned.
     */
    fun checkBarcode(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>)

    fun startSubmissionProcess(
        activity: Activity,
        submitMode: ShmSubmitMode,
        listener: IShmSdkListener.ShmSubmitListener?
    )

    fun startResubmissionProcess(
        activity: Activity,
        submissionId: Int,
        submitMode: ShmSubmitMode,
        listener: IShmSdkListener.ShmResubmitListener?
    )

    /**
     * limit is required, while offset and both date bounds may be null. sort is passed through as
     * a raw string.
     */
    fun fetchSubmissions(
        limit: Int,
        offset: Int?,
        sort: String,
        submittedAfter: Date?,
        submittedBefore: Date?
    ): Observable<List<ShmSubmission>>

    fun fetchSubmission(submissionId: Int): Observable<ShmSubmission>

    fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Single<ShmSubmission>

    fun initSDK()

    fun logout()
}
