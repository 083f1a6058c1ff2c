/*
 * Fallbacks for null values; the lambda form runs its fallback only when the receiver is null.
 */
package com.velnemex.extension

inline fun <T> T?.or(compute: () -> T): T = this ?: compute()
inline fun <T> T?.or(other: T): T = this ?: other
