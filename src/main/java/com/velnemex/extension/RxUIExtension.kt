/*
 * Gives UI streams click throttling, main-thread subscription with error reporting, and error
 * recovery with reporting. Both error paths print the stack trace and log a tracking event through
 * a TrackingHelperContract fetched from Koin's root scope when the error happens. Errors that
 * reach observe are wrapped as UnhandledRxException, and errors recovered by
 * onErrorReportAndResumeWith are wrapped as HandledRxException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.velnemex.extension

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit

private const val THROTTLE_TIME_MILLIS = 300L

/**
 * Resolved on every call, so Koin must already be started when an error is reported.
 */
private fun getTrackingHelper(): TrackingHelperContract =
    GlobalContext.get().scopeRegistry.rootScope.get()

/**
 * Clicks at 0, 100 and 200 ms emit only the last one, at 500 ms.
 */
fun <T> Observable<T>.throttleClicks(): Observable<T> =
    debounce(THROTTLE_TIME_MILLIS, TimeUnit.MILLISECONDS)

/**
 * The action runs on the main thread, and the disposable owns the subscription.
 */
fun <T> Flowable<T>.observe(disposable: CompositeDisposable, errorDescription: String, action: (T) -> Unit) {
    observeOnMain().subscribe(
        {
            action.invoke(it)
        },
        {
            it.printStackTrace()
            getTrackingHelper().logEvent(
                TrackingEventType.Error.UnhandledRxError(
                    UnhandledRxException(it),
                    errorDescription
                )
            )
        }
    ).addTo(disposable)
}

fun <T> Observable<T>.onErrorReportAndResumeWith(
    errorDescription: String,
    next: (Throwable) -> Observable<T>
): Observable<T> {
    return onErrorResumeNext { throwable: Throwable ->
        throwable.printStackTrace()
        getTrackingHelper().logEvent(
            TrackingEventType.Error.HandledRxError(
                HandledRxException(throwable),
                errorDescription
            )
        )
        // The returned Observable replaces the failed upstream.
        next(throwable)
    }
}
