/*
 * Reacts to the status code of each HTTP response and always returns that response unchanged. A
 * 503 shows a maintenance alert. A 401 logs the user out and opens the login screen, but only when
 * DataStore reports a logged-in user. A 410 reads OutdatedVersionPopupData from the body, and any
 * other code reads it from the X-Deprecated-Api header, to show a blocked or deprecated version
 * popup. Both popup paths read and update the same offerStore last popup refresh date, which
 * DateHelper uses to decide whether a popup is due.
 */
package com.velnemex.data.middleware.interceptor

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.OutdatedVersionPopupData
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.jsonConverter
import com.velnemex.helper.DateHelper
import com.velnemex.helper.DefaultAlert
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CriticalApiErrorInterceptor(private val context: Context,
                                           private val dispatcher: CoroutineDispatcher,
                                           private val schedulerProvider: SchedulerProviderContract,
                                           private val dataStore: DataStore) : Interceptor, KoinComponent {
    /**
     * Resolved through Koin on first access, so it is only looked up when a 401 arrives while the
     * user is logged in.
     */
    private val loginManager by inject<LoginManager>()

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent as is; everything below only reacts to the returned response.
        val response = chain.proceed(chain.request())

        when (response.code) {

            ERROR_CODE_SERVER_MAINTENANCE -> {
                // A new scope is made for each alert and tied to no lifecycle; launch returns at
                // once, so intercept does not wait for the alert.
                val scope = CoroutineScope(dispatcher)
                scope.launch(coroutineExceptionHandler) {
                    val errorMessage = context.getString(R.string.common_error_server_maintenance_label)
                    DefaultAlert.showInfo(context, message = errorMessage)
                }
            }

            ERROR_CODE_UNAUTHORIZED -> {
                if (dataStore.isUserLoggedIn) {
                    // Logout runs on the io scheduler and its result is observed on the ui
                    // scheduler; the subscription is not kept or disposed.
                    val completable = loginManager.logout()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                    // doOnEvent fires on both completion and error, so the login screen opens even
                    // when logout fails; the error is then printed.
                    completable.doOnEvent {
                        context.startActivity(StartHomeActivity.newLoginIntent(context, true))
                    }.subscribe({}, { it.printStackTrace() })
                }
            }

            ERROR_CODE_GONE -> {
                // peekBody copies the body without consuming it, so callers can still read the
                // response body; the popup step runs only when the converter returns a non-null
                // result.
                jsonConverter.fromJson<OutdatedVersionPopupData>(response.body?.let { response.peekBody(Long.MAX_VALUE).string() }, OutdatedVersionPopupData::class)?.let {
                    val offerStore = ApplicationStore.offerStore
                    if (DateHelper.isBlockedVersionPopUpNeeded(offerStore.lastPopupRefreshDate)) {
                        // The date is stored before the popup is launched, so later checks see
                        // this time even if showing the alert throws.
                        offerStore.setLastPopupRefreshDate()
                        val scope = CoroutineScope(dispatcher)
                        scope.launch(coroutineExceptionHandlerForCrashlytics) {
                            DefaultAlert.showBlockedVersion(context, it)
                        }
                    }
                }
            }

            else -> {
                // deprecated Api responses carry the header field X-Deprecated-Api
                jsonConverter.fromJson<OutdatedVersionPopupData>(response.header("X-Deprecated-Api"), OutdatedVersionPopupData::class)?.let {
                    val offerStore = ApplicationStore.offerStore
                    if (DateHelper.isDeprecatedPopupDisplayNeeded(offerStore.lastPopupRefreshDate)) {
                        offerStore.setLastPopupRefreshDate()
                        val scope = CoroutineScope(dispatcher)
                        scope.launch(coroutineExceptionHandlerForCrashlytics) {
                            DefaultAlert.showDeprecatedVersion(context, it)
                        }
                    }
                }
            }
        }
        return response
    }

    /**
     * Only prints failures from the maintenance alert coroutine.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler) , CoroutineExceptionHandler{
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                }
            }

    /**
     * Used by both the blocked and the deprecated popup paths, although the Crashlytics log text
     * always names the blocked pop up.
     */
    private val coroutineExceptionHandlerForCrashlytics: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler) , CoroutineExceptionHandler{
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.log("Error on blocked pop up display")
                firebaseCrashlytics.recordException(exception)
            }
        }

    companion object {
        private const val ERROR_CODE_GONE = 410
        private const val ERROR_CODE_SERVER_MAINTENANCE = 503
        private const val ERROR_CODE_UNAUTHORIZED = 401
    }
}
