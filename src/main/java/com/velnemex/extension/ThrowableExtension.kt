/*
 * Turns any Throwable into a message for the user, taken from string resources, and looks up its
 * helpers from Koin each time it is read. Known network, node, Facebook and deep-link failures map
 * to their own strings. Anything else has its stack trace recorded with the debug helper and is
 * shown as the generic unknown error.
 */
package com.velnemex.extension

import com.facebook.FacebookException
import com.velnemex.R
import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.model.exception.NoNetworkException
import com.velnemex.data.model.exception.NodeNotFoundException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.model.exception.UnsupportedDeepLinkException
import com.velnemex.sparrow.utils.StringProviderContract
import org.apache.commons.lang3.exception.ExceptionUtils
import org.koin.java.KoinJavaComponent

val Throwable.customMessage: String
    get() {
        // These are lazy delegates, so a Koin lookup happens only when a branch uses that helper;
        // debugHelper is resolved only in the final fallback.
        val debugHelper: DebugHelperContract by KoinJavaComponent.inject(DebugHelperContract::class.java)
        val stringProvider: StringProviderContract by KoinJavaComponent.inject(StringProviderContract::class.java)

        return when (this) {
            is RetrofitException -> when (this.kind) {
                RetrofitException.Kind.NETWORK -> stringProvider.getString(R.string.common_server_error_network_label)
                RetrofitException.Kind.HTTP -> {
                    val serverError = this.serverError
                    // The server's own message is shown only when it marks itself as displayable;
                    // otherwise the generic text is shown in its place.
                    if (serverError != null && serverError.getHumanDisplayable()) {
                        serverError.toString()
                    } else {
                        stringProvider.getString(R.string.common_error_network_api_unknown_label)
                    }
                }
                else -> stringProvider.getString(R.string.common_error_network_api_unknown_label)
            }
            is NoNetworkException -> stringProvider.getString(R.string.common_server_error_network_label)
            is NodeNotFoundException -> stringProvider.getString(R.string.common_error_unknown_node_label)
            is FacebookException -> stringProvider.getString(R.string.common_error_facebook_connect_label)
            is UnsupportedDeepLinkException -> stringProvider.getString(R.string.alert_unknown_market_content_label)
            else -> {
                debugHelper.addIssue(ExceptionUtils.getStackTrace(this))
                stringProvider.getString(R.string.common_error_network_api_unknown_label)
            }
        }
    }
