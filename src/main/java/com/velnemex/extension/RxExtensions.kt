/*
 * Adds debug logging to each RxJava stream type. Every log() call builds one tag from the calling
 * code's stack frame and logs subscribe, dispose or cancel, and terminal or per-item events under
 * it. Single, Maybe and Completable send their terminal event through printEvent, which tells
 * completion, success and error apart.
 */
package com.velnemex.extension

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Success is checked before error, so a non-null success is always logged as success; the result
 * is whatever Log.d returns.
 */
fun <T> printEvent(tag: String, success: T?, error: Throwable?): Int =
    when {
        // Both null is how doOnEvent signals a Maybe that completed empty.
        success == null && error == null -> {
            Log.d(tag, "Complete")
        }
        success != null -> {
            Log.d(tag, "Success $success")
        }
        error != null -> {
            Log.d(tag, "Error $error")
        }
        else -> -1
    }

/**
 * Completable has no value, so a null error means completion.
 */
fun printEvent(tag: String, error: Throwable?): Int =
    if (error != null) Log.d(tag, "Error $error") else Log.d(tag, "Complete")

/** Builds a log tag from the first Kotlin frame of the current call stack outside this file. */
fun tag(): String = Thread.currentThread().stackTrace
    .filter { it.fileName?.endsWith(".kt") == true }
    .let { frames -> frames.firstOrNull { it.fileName != frames.first().fileName } ?: frames.first() }
    .run { "${fileName.removeSuffix(".kt")}::$methodName:$lineNumber" }

/**
 * tag() runs once, when the chain is built, so every subscription logs under the building line's
 * tag.
 */
fun <T> Single<T>.log(): Single<T> = tag().let { tag ->
    doOnEvent { success, error -> printEvent(tag, success, error) }
        .doOnSubscribe { Log.d(tag, "Subscribe") }
        .doOnDispose { Log.d(tag, "Dispose") }
}

fun <T> Maybe<T>.log(): Maybe<T> = tag().let { tag ->
    doOnEvent { success, error -> printEvent(tag, success, error) }
        .doOnSubscribe { Log.d(tag, "Subscribe") }
        .doOnDispose { Log.d(tag, "Dispose") }
}

fun Completable.log(): Completable = tag().let { tag ->
    doOnEvent { error -> printEvent(tag, error) }
        .doOnSubscribe { Log.d(tag, "Subscribe") }
        .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * doOnEach logs every notification, including onNext, onError and onComplete.
 */
fun <T> Observable<T>.log(): Observable<T> = tag().let { tag ->
    doOnEach { Log.d(tag, "Each $it") }
        .doOnSubscribe { Log.d(tag, "Subscribe") }
        .doOnDispose { Log.d(tag, "Dispose") }
}

/**
 * Flowable subscriptions are cancelled rather than disposed, hence doOnCancel.
 */
fun <T> Flowable<T>.log(): Flowable<T> = tag().let { tag ->
    doOnEach { Log.d(tag, "Each $it") }
        .doOnSubscribe { Log.d(tag, "Subscribe") }
        .doOnCancel { Log.d(tag, "Cancel") }
}
