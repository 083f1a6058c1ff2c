/*
 * Adds Logcat debug logging to RxJava 2 streams. Each log() variant reads a tag from tag() once,
 * when the chain is built, and logs under it every subscription, disposal or cancellation and
 * every event. printEvent turns single-result events into Complete, Success or Error lines.
 */
package com.velnemex.extensions

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Both-null is tested first because a Maybe that completes empty passes null for both value and
 * error.
 */
fun <T> printEvent(tag: String, success: T?, error: Throwable?) = when {
    success == null && error == null -> Log.d(tag, "Complete")
    success != null                  -> Log.d(tag, "Success $success")
    error != null                    -> Log.d(tag, "Error $error")
    else                             -> -1
}

fun printEvent(tag: String, error: Throwable?) = if (error != null) {
    Log.d(tag, "Error $error")
} else {
    Log.d(tag, "Complete")
}

// Location of the first Kotlin frame on the current stack outside this file, as "File::method:line".
fun tag() = Thread.currentThread().stackTrace
                        .filter { it.fileName?.endsWith(".kt") == true }
                        .let { frames -> frames.firstOrNull { it.fileName != frames.first().fileName } ?: frames.first() }
                        .run { "${fileName.removeSuffix(".kt")}::$methodName:$lineNumber" }

fun <T> Single<T>.log(): Single<T> {
    // The tag is computed here rather than inside the callbacks, so the stack still holds the code
    // that called log().
    val tag = tag()
    return this@log
            .doOnEvent { success, error -> printEvent(tag, success, error) }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

fun <T> Maybe<T>.log(): Maybe<T> {
    val tag = tag()
    return this@log
            .doOnEvent { success, error -> printEvent(tag, success, error) }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

fun Completable.log(): Completable {
    val tag = tag()
    return this@log
            .doOnEvent { error -> printEvent(tag, error) }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

fun <T> Observable<T>.log(): Observable<T> {
    val tag = tag()
    return this@log
            .doOnEach { Log.d(tag, "Each $it") }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * Flowable subscriptions are cancelled rather than disposed, so this variant uses doOnCancel.
 */
fun <T> Flowable<T>.log(): Flowable<T> {
    val tag = tag()
    return this@log
            .doOnEach { Log.d(tag, "Each $it") }
            .doOnSubscribe { Log.d(tag, "Subscribe") }
            .doOnCancel { Log.d(tag, "Cancel") }
}
