package com.velnemex.extension

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// region subscribeOn

/** Subscribe work on a background thread (ex: network call) **/
fun <T> Single<T>.subscribeOnBackground(): Single<T> = subscribeOn(Schedulers.io())

/** Subscribe work on a background thread (ex: network call) **/
fun <T> Observable<T>.subscribeOnBackground(): Observable<T> = subscribeOn(Schedulers.io())

/** Subscribe work on a background thread (ex: network call) **/
fun <T> Flowable<T>.subscribeOnBackground(): Flowable<T> = subscribeOn(Schedulers.io())

/** Subscribe work on a background thread (ex: network call) **/
fun Completable.subscribeOnBackground(): Completable = subscribeOn(Schedulers.io())

/** Subscribe work on the main thread (ex: UI call) **/
fun <T> Single<T>.subscribeOnMain(): Single<T> = subscribeOn(AndroidSchedulers.mainThread())

/** Subscribe work on the main thread (ex: UI call) **/
fun <T> Observable<T>.subscribeOnMain(): Observable<T> = subscribeOn(AndroidSchedulers.mainThread())

/** Subscribe work on the main thread (ex: UI call) **/
fun <T> Flowable<T>.subscribeOnMain(): Flowable<T> = subscribeOn(AndroidSchedulers.mainThread())

/** Subscribe work on the main thread (ex: UI call) **/
fun Completable.subscribeOnMain(): Completable = subscribeOn(AndroidSchedulers.mainThread())

// endregion

// region observeOn

/** Observe work on a background thread (ex: network call) **/
fun <T> Single<T>.observeOnBackground(): Single<T> = observeOn(Schedulers.io())

/** Observe work on a background thread (ex: network call) **/
fun <T> Observable<T>.observeOnBackground(): Observable<T> = observeOn(Schedulers.io())

/** Observe work on a background thread (ex: network call) **/
fun <T> Flowable<T>.observeOnBackground(): Flowable<T> = observeOn(Schedulers.io())

/** Observe work on a background thread (ex: network call) **/
fun Completable.observeOnBackground(): Completable = observeOn(Schedulers.io())

/** Observe work on the main thread (ex: UI call) **/
fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/** Observe work on the main thread (ex: UI call) **/
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** Observe work on the main thread (ex: UI call) **/
fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

/** Observe work on the main thread (ex: UI call) **/
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

// endregion
