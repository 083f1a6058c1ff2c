/*
 * Awaits the offers manager's Rx override refresh; any exception is logged at debug level under
 * the scope's tag and swallowed.
 */
package com.velnemex.ui.feature.node.presenter

import android.util.Log

import com.velnemex.extension.TAG

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal suspend fun NodeViewModel.refreshOffersOverrides(scope: CoroutineScope) {
    try {
        offersManager.refreshOverrides().await()
    } catch (cause: Exception) {
        Log.d(scope.TAG, "submissionSuccess: error", cause)
    }
}
