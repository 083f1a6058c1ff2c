/*
 * Converts Kotlin pairs into Android framework Pair objects and keeps the list order.
 */
package com.velnemex.extension

fun <T, U> List<Pair<T, U>>.toAndroidPairList(): List<android.util.Pair<T, U>> = this.map { android.util.Pair(it.first, it.second) }
