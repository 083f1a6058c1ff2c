/*
 * Error callback that prints the throwable's stack trace and swallows it.
 */
package com.velnemex.sdk.features.scanner.activity

internal object AlertAbandonErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
