/*
 * Error callback that prints the stack trace and swallows the error.
 */
package com.velnemex.sdk.features.scanner.activity

internal object AlertScanErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
