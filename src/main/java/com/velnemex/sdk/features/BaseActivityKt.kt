/*
 * Ends the whole SDK process on user request. It logs a cancel event with no parameters, finishes
 * the calling activity, then reports a user-cancelled error to the SDK.
 */
@file:JvmName("BaseActivityKt")

package com.velnemex.sdk.features

import androidx.appcompat.app.AppCompatActivity
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent

fun AppCompatActivity.abandonProcess() {

    (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.CANCEL_REQUEST_CASHBACK, HashMap())
    finish()
    (VelnemexSdk.getInstance() as VelnemexSdk).onProcessError(ShmUserCancelledException())
}
