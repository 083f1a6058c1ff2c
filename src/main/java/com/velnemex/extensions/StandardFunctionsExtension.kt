/*
 * Infix null fallbacks, where the lambda overload computes its fallback only when the value is
 * null.
 */
package com.velnemex.extensions

infix fun <T> T?.or(compute: () -> T): T = this ?: compute()

infix fun <T> T?.or(other: T): T = this ?: other
