/*
 * Turns a throwable into a user-facing message and shows it in an alert. showErrorAlert first
 * drops errors it should not show. It then picks a title, which is set only for unsupported deep
 * links. It gets the text from messageFromThrowable and passes both to AlertHelper.showAlert.
 * messageFromThrowable checks the known error types in a fixed order. Any throwable that matches
 * none of them is recorded as an issue through the DebugHelperContract taken from Koin, and a
 * generic message is returned.
 */
package com.velnemex.helpers

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import com.facebook.FacebookException
import com.velnemex.R
import com.velnemex.core.errors.NoNetworkException
import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.errors.UnsupportedDeepLinkException
import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.middleware.VelnemexRestClient
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.appContext
import com.velnemex.extensions.TAG
import org.apache.commons.lang3.exception.ExceptionUtils
import org.koin.java.KoinJavaComponent

object AlertErrorHelper {
    /**
     * Nothing is shown when there is no activity, or when the rest client reports that its
     * interceptor already handled this error. buttonAction has no default value, so Kotlin callers
     * must pass it, even if only as null.
     */
    fun showErrorAlert(activity: Activity?, throwable: Throwable, buttonText: String? = null, buttonAction:DialogInterface.OnClickListener?) {
        if (activity == null || VelnemexRestClient.isErrorHandledByInterceptor(throwable)) {
            Log.d(TAG, "showErrorAlert: activity is $activity")
            return
        }
        val applicationContext = appContext
        var title: String? = null
        // title stays null for every other throwable type.
        if (throwable is UnsupportedDeepLinkException) {
            title = applicationContext.getString(R.string.common_error_unknown_deeplink_label)
        }
        // For a throwable of an unmatched type, this call also records an issue, so each such
        // alert adds one.
        val errorMessage = messageFromThrowable(throwable)
        throwable.printStackTrace()
        Log.d(TAG, "showErrorAlert: throwable displayed: $errorMessage")
        AlertHelper.showAlert(activity, title, errorMessage, buttonText, buttonAction)
    }

    /**
     * The checks run from top to bottom, and the first matching type wins. For example, a
     * RetrofitException of kind HTTP uses serverError.toString() when getHumanDisplayable() is
     * true. When it is false, it falls back to the exception message, and then to the generic
     * unknown label.
     */
    fun messageFromThrowable(throwable: Throwable): String {
        var message: String
        val applicationContext = appContext
        if (throwable is RetrofitException) {
            val error = throwable
            message = when (throwable.kind) {
                // This is the same label that NoNetworkException gets below.
                RetrofitException.Kind.NETWORK -> applicationContext.getString(
                    R.string.common_server_error_network_label
                )
                // A null serverError makes the comparison false, so that case takes the else
                // branch.
                RetrofitException.Kind.HTTP -> if (error.serverError?.getHumanDisplayable() == true) {
                    error.serverError.toString()
                } else {
                    throwable.message ?: applicationContext.getString(
                        R.string.common_error_network_api_unknown_label
                    )
                }
                else -> applicationContext.getString(R.string.common_error_network_api_unknown_label)
            }
        } else if (throwable is NoNetworkException) {
            message = applicationContext.getString(R.string.common_server_error_network_label)
        } else if (throwable is NodeNotFoundException) {
            message = applicationContext.getString(R.string.common_error_unknown_node_label)
        } else if (throwable is FacebookException) {
            message = applicationContext.getString(R.string.common_error_facebook_connect_label)
        } else if (throwable is UnsupportedDeepLinkException) {
            // The message here is the market content label, while showErrorAlert titles the same
            // error with the deep link label.
            message = applicationContext.getString(R.string.alert_unknown_market_content_label)
        } else {
            // Unexpected errors are recorded as issues before showing a generic message
            KoinJavaComponent.get<DebugHelperContract>(DebugHelperContract::class.java).addIssue(ExceptionUtils.getStackTrace(throwable))
            message = applicationContext.getString(R.string.common_error_network_api_unknown_label)
        }
        return message
    }
}
