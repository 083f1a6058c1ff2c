/*
 * Error callback that prints the throwable's stack trace to standard error.
 */
package com.velnemex.ui.feature.node.presenter

internal object ThrowablePrintStackTrace : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) =
        throwable.printStackTrace()
}
