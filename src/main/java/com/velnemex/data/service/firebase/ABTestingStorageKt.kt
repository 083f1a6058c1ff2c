/*
 * Wraps Remote Config value conversions so that a value which cannot be converted yields null
 * instead of throwing IllegalArgumentException, which lets callers chain defaults with the elvis
 * operator.
 */
@file:JvmName("ABTestingStorageKt")

package com.velnemex.data.service.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

fun FirebaseRemoteConfigValue.asSafeBoolean(): Boolean? {
    return try {
        this.asBoolean()
    } catch (_: IllegalArgumentException) {
        null
    }
}

fun FirebaseRemoteConfigValue.asSafeString(): String? {
    return try {
        this.asString()
    } catch (_: IllegalArgumentException) {
        null
    }
}

fun FirebaseRemoteConfigValue.asSafeLong(): Long? {
    return try {
        this.asLong()
    } catch (_: IllegalArgumentException) {
        null
    }
}
