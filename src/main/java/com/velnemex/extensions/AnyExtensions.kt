/*
 * Small generic helpers: a class-name log tag and list adds with the receiver as element.
 */
package com.velnemex.extensions

val Any.TAG: String
    get() = this::class.java.simpleName

fun <T> T.addToList(list: MutableList<T>) = list.add(this)

fun <T> Collection<T>.addAllToList(list: MutableList<T>) = list.addAll(this)
