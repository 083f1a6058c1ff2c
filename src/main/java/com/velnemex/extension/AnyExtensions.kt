/*
 * Generic helpers for a class-name tag and for adding the receiver to a list.
 */
package com.velnemex.extension

val Any.TAG: String
    get() = this::class.java.simpleName

fun <T> T.addToList(list: MutableList<T>): Boolean = list.add(this)

fun <T> Collection<T>.addAllToList(list: MutableList<T>): Boolean = list.addAll(this)
