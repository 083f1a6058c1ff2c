/*
 * Error callback that prints the stack trace and swallows the error.
 */
package com.velnemex.sdk.features.scanner.activity

internal object InitScannerErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
