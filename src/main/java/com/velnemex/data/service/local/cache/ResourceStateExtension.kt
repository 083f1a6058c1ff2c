/*
 * Extension helpers that read and convert ResourceState values, both one at a time and across
 * RxJava Observable streams. Present and Obsolete carry data, Error carries a throwable, and
 * Loading carries nothing. The single-state functions pick out or transform these payloads. The
 * Observable versions apply them to each emission: the map-based ones keep one output per input,
 * while the flatMap-based ones may drop emissions.
 */
package com.velnemex.data.service.local.cache

import io.reactivex.Observable

fun <T> ResourceState<out T>.isLoading(): Boolean = this is ResourceState.Loading

/**
 * Present and Obsolete both yield their data, so callers can't tell fresh from obsolete here; a
 * Present holding null also gives null.
 */
fun <T> ResourceState<T>.toDataOrNull(): T? =
    when (this) {
        is ResourceState.Present -> data
        is ResourceState.Obsolete -> data
        is ResourceState.Error -> null
        is ResourceState.Loading -> null
    }

fun <T> ResourceState<T>.toErrorOrNull(): Throwable? = (this as? ResourceState.Error)?.throwable

/**
 * Only the data of Present and Obsolete passes through transform; Error and Loading are rebuilt
 * for type R, and Error keeps the same throwable.
 */
fun <T, R> ResourceState<T>.mapDataTo(transform: (source: T) -> R): ResourceState<R> =
    when (this) {
        is ResourceState.Present -> ResourceState.Present(transform(this.data))
        is ResourceState.Obsolete -> ResourceState.Obsolete(transform(this.data))
        is ResourceState.Error -> ResourceState.Error(this.throwable)
        is ResourceState.Loading -> ResourceState.Loading()
    }

/**
 * A null from transform is replaced, so a Present whose transform returns null becomes
 * Present(emptyValue).
 */
fun <T, R> ResourceState<T>.mapDataTo(emptyValue: R, transform: (source: T) -> R?): ResourceState<R> =
    when (this) {
        is ResourceState.Present -> ResourceState.Present(transform(this.data) ?: emptyValue)
        is ResourceState.Obsolete -> ResourceState.Obsolete(transform(this.data) ?: emptyValue)
        is ResourceState.Error -> ResourceState.Error(this.throwable)
        is ResourceState.Loading -> ResourceState.Loading()
    }

fun <T> ResourceState<T>.mapNullTo(emptyValue: T): ResourceState<T> =
    when (this) {
        is ResourceState.Present -> ResourceState.Present(this.data ?: emptyValue)
        is ResourceState.Obsolete -> ResourceState.Obsolete(this.data ?: emptyValue)
        is ResourceState.Error -> ResourceState.Error(this.throwable)
        is ResourceState.Loading -> ResourceState.Loading()
    }

fun <T> Observable<ResourceState<T>>.isLoading(): Observable<Boolean> {
    return map { it.isLoading() }
}

fun <T> Observable<ResourceState<T>>.mapToData(): Observable<T> {
    // Loading, Error and states with null data emit nothing, so the output can have fewer items
    // than the source.
    return flatMap { it.toDataOrNull()?.let { value -> Observable.just(value) } ?: Observable.empty() }
}

fun <T> Observable<ResourceState<T>>.mapToDataOrDefault(defaultValue: T): Observable<T> {
    // Each source item yields exactly one value; Loading, Error and null data all become
    // defaultValue.
    return flatMap { it.toDataOrNull()?.let { value -> Observable.just(value) } ?: Observable.just(defaultValue) }
}

fun <T> Observable<ResourceState<T>>.mapToError(): Observable<Throwable> {
    // Only Error states pass; all others are dropped.
    return flatMap { it.toErrorOrNull()?.let { value -> Observable.just(value) } ?: Observable.empty() }
}

fun <T, R> Observable<ResourceState<T>>.mapDataTo(transform: (source: T) -> R): Observable<ResourceState<out R>> {
    return map { it.mapDataTo(transform) }
}

fun <T, R> Observable<ResourceState<T>>.mapDataTo(emptyValue: R, transform: (source: T) -> R?): Observable<ResourceState<out R>> {
    return map { it.mapDataTo(emptyValue, transform) }
}

fun <T> Observable<ResourceState<T>>.mapNullTo(emptyValue: T): Observable<ResourceState<out T>> {
    return map { it.mapNullTo(emptyValue) }
}
