/*
 * Holds a nullable coroutine continuation so callback code can deliver a result, error or
 * cancellation without throwing once it has finished. Until attach is called, every safe call does
 * nothing.
 */
package com.velnemex.nisxp.tools

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes or cancels the attached continuation only while it is still active
interface SafeCancellableContinuation<T> {
  var resultContinuation: CancellableContinuation<T>?

  fun attach(continuation: CancellableContinuation<T>) {
    // Replaces any earlier continuation, so later calls act only on the newest one.
    resultContinuation = continuation
  }

  fun safeResume(result: T) {
    if (resultContinuation?.isActive == true) resultContinuation!!.resume(result)
  }

  fun safeResumeWithException(exception: Throwable) {
    if (resultContinuation?.isActive == true) resultContinuation!!.resumeWithException(exception)
  }

  fun safeCancel(cause: Throwable? = null) {
    // Cancel is skipped when already cancelled.
    if (resultContinuation?.isActive == true && resultContinuation?.isCancelled == false) resultContinuation!!.cancel(cause)
  }
}
