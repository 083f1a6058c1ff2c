/*
 * Turns a Throwable into a message for the user, choosing a string resource by exception type.
 * Both dependencies are lazy Koin injections, so the string provider resolves only when a branch
 * reads it and the debug helper only for unrecognised types. A RetrofitException is split by kind:
 * HTTP errors prefer a displayable server error, then the exception's own message, then a generic
 * label. Any other unmatched type has its full stack trace recorded before falling back to the
 * generic label.
 */
package com.velnemex.extensions

import com.facebook.FacebookException
import com.velnemex.R
import com.velnemex.core.errors.NoNetworkException
import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.errors.UnsupportedDeepLinkException
import com.velnemex.core.models.entities.errors.ApiErrorList
import com.velnemex.core.network.errors.RetrofitException
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.helpers.analytics.IDebugHelper
import kotlin.Lazy
import org.apache.commons.lang3.exception.ExceptionUtils
import org.koin.java.KoinJavaComponent

fun Throwable.getCustomMessage(): String {
    val debugHelper: Lazy<IDebugHelper> = KoinJavaComponent.inject(IDebugHelper::class.java)
    val stringProvider: Lazy<IStringProvider> = KoinJavaComponent.inject(IStringProvider::class.java)
    return when {
        this is RetrofitException -> {
            when {
                kind == RetrofitException.Kind.NETWORK -> {
                    stringProvider.value.getString(R.string.common_server_error_network_label)
                }
                kind == RetrofitException.Kind.HTTP -> {
                    val err: ApiErrorList? = serverError
                    // A server error that is not humanDisplayable is skipped, and the exception
                    // message is used instead when one is present.
                    if (err != null && err.humanDisplayable) {
                        err.toString()
                    } else {
                        message ?: stringProvider.value.getString(R.string.common_error_network_api_unknown_label)
                    }
                }
                else -> {
                    stringProvider.value.getString(R.string.common_error_network_api_unknown_label)
                }
            }
        }
        this is NoNetworkException -> {
            stringProvider.value.getString(R.string.common_server_error_network_label)
        }
        this is NodeNotFoundException -> {
            stringProvider.value.getString(R.string.common_error_unknown_node_label)
        }
        this is FacebookException -> {
            stringProvider.value.getString(R.string.common_error_facebook_connect_label)
        }
        this is UnsupportedDeepLinkException -> {
            stringProvider.value.getString(R.string.alert_unknown_market_content_label)
        }
        else -> {
            // Only types matched by no earlier branch reach here, so only they are recorded as
            // issues.
            debugHelper.value.addIssue(ExceptionUtils.getStackTrace(this))
            stringProvider.value.getString(R.string.common_error_network_api_unknown_label)
        }
    }
}
