/*
 * Finds an enum constant by its exact name, and returns defaultValue when no constant matches.
 */
package com.velnemex.extension

import java.util.NoSuchElementException

inline fun <reified T : Enum<T>> enumValueOf(name: String, defaultValue: T): T {
    return try {
        enumValues<T>().first { it.name == name }
    } catch (ex: NoSuchElementException) {
        defaultValue
    }
}
