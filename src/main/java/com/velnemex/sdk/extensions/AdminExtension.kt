/*
 * Converts Kotlin pairs, singly or in lists, into Android framework Pair objects.
 */
package com.velnemex.sdk.extensions

fun <T, U> List<Pair<T, U>>.toAndroidPairList(): List<android.util.Pair<T, U>> = map {
    it.toAndroidPair()
}

fun <T, U> Pair<T, U>.toAndroidPair(): android.util.Pair<T, U> = android.util.Pair(first, second)
