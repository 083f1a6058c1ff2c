/*
 * Callback that receives the throwable once an error state has completed.
 */
package com.velnemex.ui.shared.contract

interface ErrorStateListener {
    fun onErrorStateCompleted(throwable: Throwable)
}
