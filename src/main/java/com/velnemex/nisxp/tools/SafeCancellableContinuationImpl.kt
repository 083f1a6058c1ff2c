/*
 * Supplies the mutable continuation slot, starting as null, for the interface's default methods.
 */
package com.velnemex.nisxp.tools

import kotlinx.coroutines.CancellableContinuation

class SafeCancellableContinuationImpl<T> : SafeCancellableContinuation<T> {
    override var resultContinuation: CancellableContinuation<T>? = null
}
