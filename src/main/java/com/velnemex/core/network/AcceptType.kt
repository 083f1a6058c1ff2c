/*
 * Maps each option to an Accept media type string; ALL falls through to the wildcard.
 */
package com.velnemex.core.network

enum class AcceptType {
    GSON,
    ALL;

    val acceptType: String
        get() {
            return when (this) {
                GSON -> "application/json"
                else -> "*/*"
            }
        }
}
