/*
 * Models a task's progress as a stream of Executing, Complete or Error states. cachedTask produces
 * such a stream. The extensions map it into a loading flag, error values, completion signals or a
 * Completable. Each Flowable uses LATEST backpressure, so a slow consumer sees only the newest
 * value.
 */
package com.velnemex.helper

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

sealed class TaskState {
    object Executing : TaskState()
    object Complete : TaskState()
    data class Error(val throwable: Throwable) : TaskState()
}

fun <T> Observable<Pair<T, TaskState>>.isExecutingPair(): Flowable<Pair<T, Boolean>> =
    this.map { it.first to (it.second is TaskState.Executing) }.toFlowable(BackpressureStrategy.LATEST)

fun Observable<TaskState>.isExecuting(): Flowable<Boolean> =
    this.map { it is TaskState.Executing }.toFlowable(BackpressureStrategy.LATEST)

/**
 * Emits the throwable of each Error state as a normal value, so the returned stream itself does
 * not fail.
 */
fun Observable<TaskState>.error(): Flowable<Throwable> =
    this.flatMap { state ->
        if (state is TaskState.Error) {
            Observable.just(state.throwable)
        } else {
            Observable.empty()
        }
    }.toFlowable(BackpressureStrategy.LATEST)

fun Observable<TaskState>.onComplete(): Flowable<Unit> =
    this.flatMap { state ->
        if (state is TaskState.Complete) {
            Observable.just(Unit)
        } else {
            Observable.empty()
        }
    }.toFlowable(BackpressureStrategy.LATEST)

/**
 * Complete and Executing emit nothing. An Error state becomes a stream error, so the Completable
 * fails with that throwable; otherwise it completes when the source completes.
 */
fun Observable<TaskState>.toCompletable(): Completable =
    this.flatMap { state ->
        when (state) {
            is TaskState.Complete -> Observable.empty<Unit>()
            is TaskState.Executing -> Observable.empty<Unit>()
            is TaskState.Error -> Observable.error<Unit>(state.throwable)
        }
    }.flatMapCompletable { Completable.complete() }

/**
 * Runs the matching action as a side effect and passes every state through unchanged.
 */
fun Observable<TaskState>.runActions(completeAction: (() -> Unit)? = null,
                                     executingAction: (() -> Unit)? = null,
                                     errorAction: (() -> Unit)? = null): Observable<TaskState> =
    this.doOnNext { state ->
        when (state) {
            is TaskState.Complete -> completeAction?.invoke()
            is TaskState.Executing -> executingAction?.invoke()
            is TaskState.Error -> errorAction?.invoke()
        }
    }

/**
 * Emits Executing at subscription, then runs onExecute on the io scheduler and saves the result
 * through onSaveToCache before emitting Complete. A failure in either step becomes an Error state
 * instead of ending the stream. Each state goes through onSaveOverrideToMemory before it is
 * emitted, and a failure there is not turned into a state.
 */
fun <T> cachedTask(onSaveToCache: (T) -> Completable,
                   onExecute: () -> Single<T>,
                   onSaveOverrideToMemory: (TaskState) -> Completable = { Completable.complete() }
): Observable<TaskState> =
    onExecute()
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { onSaveToCache.invoke(it) }
        .andThen(Observable.just<TaskState>(TaskState.Complete))
        .onErrorResumeNext { err: Throwable -> Observable.just<TaskState>(TaskState.Error(err)) }
        .startWith(TaskState.Executing)
        .flatMap { state -> onSaveOverrideToMemory.invoke(state).andThen(Observable.just(state)) }
