/*
 * Converts Kotlin pairs, in order, to android.util.Pair for Android APIs.
 */
package com.velnemex.extensions

import kotlin.Pair

fun <T, U> List<Pair<T, U>>.toAndroidPairList() =
    this.map {
        it.let { pair ->
            android.util.Pair(pair.first, pair.second)
        }
    }
