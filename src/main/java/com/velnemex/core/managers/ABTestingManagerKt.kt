/*
 * Null-returning wrappers around FirebaseRemoteConfigValue conversions. They let the
 * ABTestingManager getters fall back to defaults when a value cannot convert.
 */
@file:JvmName("ABTestingManagerKt")

package com.velnemex.core.managers

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

fun FirebaseRemoteConfigValue.asSafeBoolean() = try {
    asBoolean()
} catch (e: IllegalArgumentException) {
    null
}

fun FirebaseRemoteConfigValue.asSafeString(): String? = try {
    asString()
} catch (e: IllegalArgumentException) {
    null
}

fun FirebaseRemoteConfigValue.asSafeLong(): Long? = try {
    asLong()
} catch (e: IllegalArgumentException) {
    null
}
