/*
 * Converts nullable values into LocalResourceState and unwraps it again, falling back to an empty
 * list, a default value, null or a thrown error. The Observable variants apply the same conversion
 * to each emitted item. Present passes its data through unchanged, and only NotFound takes the
 * fallback.
 */
@file:JvmName("LocalResourceStateKt")

package com.velnemex.data.service.local.database

import io.reactivex.Observable

/**
 * Null becomes NotFound, and any non-null value becomes Present, including an empty list.
 */
fun <T> T?.toLocalResourceState(): LocalResourceState<T> {
    return if (this != null) LocalResourceState.Present(this) else LocalResourceState.NotFound()
}

fun <T : List<E>, E> LocalResourceState<T>.toDataOrEmptyList(): List<E> {
    return when (this) {
        is LocalResourceState.Present -> data
        is LocalResourceState.NotFound -> emptyList()
    }
}

fun <T> LocalResourceState<T>.toDataOrDefault(defaultValue: T): T {
    return when (this) {
        is LocalResourceState.Present -> data
        is LocalResourceState.NotFound -> defaultValue
    }
}

fun <T> LocalResourceState<T>.toDataOrNull(): T? {
    return when (this) {
        is LocalResourceState.Present -> data
        is LocalResourceState.NotFound -> null
    }
}

/**
 * For NotFound, error() throws IllegalStateException.
 */
fun <T> LocalResourceState<T>.toDataOrError(): T {
    return when (this) {
        is LocalResourceState.Present -> data
        is LocalResourceState.NotFound -> error("LocalResourceState data not found")
    }
}

/**
 * The transform runs only for Present. NotFound yields a new NotFound of the result type, which
 * still equals every other NotFound.
 */
fun <T, R> LocalResourceState<T>.mapDataIfPresent(transform: (T) -> R): LocalResourceState<R> {
    return when (this) {
        is LocalResourceState.Present -> LocalResourceState.Present(transform(this.data))
        is LocalResourceState.NotFound -> LocalResourceState.NotFound()
    }
}

fun <T : LocalResourceState<List<E>>, E> Observable<T>.mapToDataOrEmptyList(): Observable<List<E>> {
    return this.map { it.toDataOrEmptyList() }
}

/**
 * A NotFound item throws inside map, so the stream ends with onError instead of emitting a value.
 */
fun <T : LocalResourceState<E>, E> Observable<T>.mapToDataOrError(): Observable<E> {
    return this.map { it.toDataOrError() }
}

fun <T : LocalResourceState<E>, E> Observable<T>.mapToDataOrDefault(defaultValue: E): Observable<E> {
    return this.map { it.toDataOrDefault(defaultValue) }
}

/**
 * Both NotFound and Present(emptyList()) map to NotFound, and so does a null first element. For
 * example, Present([a, b]) becomes Present(a).
 */
fun <T> Observable<LocalResourceState<List<T>>>.mapToFirstItemOrNotFound(): Observable<LocalResourceState<T>> {
    return this.map { state ->
        state
            .toDataOrNull()
            ?.firstOrNull()
            .toLocalResourceState()
    }
}

fun <T : LocalResourceState<E>, E, R> Observable<T>.mapDataIfPresent(transform: (E) -> R): Observable<LocalResourceState<R>> {
    return this.map { it.mapDataIfPresent(transform) }
}
