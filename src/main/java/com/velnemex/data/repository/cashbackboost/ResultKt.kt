/*
 * Adds succeeded, which is true only for a Success whose data is non-null.
 */
@file:JvmName("ResultKt")

package com.velnemex.data.repository.cashbackboost

val <T : Any> Result<T?>.succeeded
    get() = this is Result.Success && data != null
