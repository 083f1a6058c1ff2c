/*
 * View contract for showing an internal error, optionally with extra info text or a completion
 * listener.
 */
package com.velnemex.ui.shared.contract

interface ErrorViewContract {
    fun showInternalError(throwable: Throwable)
    fun showInternalError(throwable: Throwable, info: String?)
    fun showInternalError(throwable: Throwable, errorStateListener: ErrorStateListener)
}
