/*
 * Finds an enum constant by exact, case-sensitive name, or returns the given default.
 */
package com.velnemex.extensions

import java.util.NoSuchElementException

inline fun <reified T : Enum<T>> enumValueOf(name: String, defaultValue: T): T {
    return try {
        enumValues<T>().first { it.name == name }
    } catch (e: NoSuchElementException) {
        defaultValue
    }
}
