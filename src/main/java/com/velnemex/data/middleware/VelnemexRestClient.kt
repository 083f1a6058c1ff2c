/*
 * Decides whether a request error counts as handled by an interceptor; errors that are not
 * RetrofitException, or that carry no response, give false.
 */
package com.velnemex.data.middleware

import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.service.local.database.store.DataStore

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object VelnemexRestClient : KoinComponent {

    private val dataStore: DataStore by inject()

    var isBackgroundFetch: Boolean = false

    // 401 counts as handled only while a user is logged in; 410 and 503 always do.
    fun isErrorHandledByInterceptor(throwable: Throwable) = when (throwable) {
        is RetrofitException -> when (throwable.response?.code()) {
            // Read on every call, so the answer follows the current login state.
            401 -> dataStore.isUserLoggedIn
            410, 503 -> true
            else -> false
        }

        else -> false
    }

}
