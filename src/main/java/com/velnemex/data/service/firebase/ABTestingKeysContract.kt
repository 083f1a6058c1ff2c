/*
 * Shared shape of every key enum: exposes the raw Remote Config key string.
 */
package com.velnemex.data.service.firebase

interface ABTestingKeysContract {
    val key: String
}
