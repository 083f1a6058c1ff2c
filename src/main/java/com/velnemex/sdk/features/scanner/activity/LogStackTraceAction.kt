/*
 * Prints a received throwable's stack trace to standard error and returns nothing.
 */
package com.velnemex.sdk.features.scanner.activity

object LogStackTraceAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
