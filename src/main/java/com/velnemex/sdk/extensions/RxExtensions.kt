package com.velnemex.sdk.extensions

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Log a single, with both lifecycle and event log
 */
inline fun <reified T> Single<T>.log(): Single<T> {
    // Computed once when log() is called, so every message from this chain shares the same tag.
    val tag = tag()
    return doOnEvent { success, error -> printEvent(tag, success, error) }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * Log a maybe, with both lifecycle and event log
 */
inline fun <reified T> Maybe<T>.log(): Maybe<T> {
    val tag = tag()
    return doOnEvent { success, error -> printEvent(tag, success, error) }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * Log a completable, with both lifecycle and event log
 */
fun Completable.log(): Completable {
    val tag = tag()
    // A Completable event carries only an error, and null means completion.
    return doOnEvent { printEvent(tag, it) }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * Log an observable, with both lifecycle and event log
 */
inline fun <reified T> Observable<T>.log(): Observable<T> {
    val tag = tag()
    return doOnEach { Log.d(tag, "Each ${it}") }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * Log a flowable, with both lifecycle and event log
 */
inline fun <reified T> Flowable<T>.log(): Flowable<T> {
    val tag = tag()
    // Flowable has cancellation instead of disposal, hence doOnCancel.
    return doOnEach { Log.d(tag, "Each ${it}") }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnCancel { Log.d(tag, "Cancel") }
}

/**
 * Log in the right way a success, an error or a completion
 */
fun <T> printEvent(tag: String, success: T?, error: Throwable?): Int {
    // Both null means completion, which is how a Maybe signals it. The else branch is never
    // reached and only satisfies the Int result.
    return when {
        success == null && error == null -> Log.d(tag, "Complete")
        success != null -> Log.d(tag, "Success ${success}")
        error != null -> Log.d(tag, "Error ${error}")
        else -> -1
    }
}

/**
 * Log in the right way a completion or an error
 */
fun printEvent(tag: String, error: Throwable?): Int {
    return when {
        error != null -> Log.d(tag, "Error ${error}")
        else -> Log.d(tag, "Complete")
    }
}

/**
 * Give the file name, method name and line number of the first Kotlin frame in the current stack trace
 */
fun tag(): String {
    // Uses the first frame whose file name ends in .kt and differs from this file's own name,
    // falling back to this file's frame when no other Kotlin frame exists.
    return Thread.currentThread().stackTrace
            .filter { it.fileName?.endsWith(".kt") == true }
            .let { frames -> frames.firstOrNull { it.fileName != frames.first().fileName } ?: frames.first() }
            .let { "${it.fileName.removeSuffix(".kt")}::${it.methodName}:${it.lineNumber}" }
}

/**
 * Add a disposable to a composite disposable and return the disposable itself
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    // Returns the same disposable so the call can end a chain; the composite then handles
    // disposing it.
    compositeDisposable.add(this)
    return this
}
