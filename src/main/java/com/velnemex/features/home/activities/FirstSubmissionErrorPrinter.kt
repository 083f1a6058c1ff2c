/*
 * Singleton function object that prints the stack trace of whatever throwable it receives.
 */
package com.velnemex.features.home.activities

internal object FirstSubmissionErrorPrinter : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) = p1.printStackTrace()
}
