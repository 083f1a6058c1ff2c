/*
 * Reads a long preference, returning null instead of 0 when the key is absent.
 */
package com.velnemex.extension

import android.content.SharedPreferences

fun SharedPreferences.getLongOptional(key: String): Long? {
    return if (contains(key)) {
        getLong(key, 0)
    } else {
        null
    }
}
