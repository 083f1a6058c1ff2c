/*
 * Builds a map from only the non-null pairs, with the same duplicate-key behaviour as mapOf.
 */
package com.velnemex.helper

fun <K, V> mapOfNotNull(vararg pairs: Pair<K, V>?): Map<K, V> = mapOf(
    pairs = *pairs.filterNotNull().toTypedArray()
)
