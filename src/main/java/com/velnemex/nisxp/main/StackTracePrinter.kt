/*
 * Function object that prints the stack trace of any throwable passed in.
 */
package com.velnemex.nisxp.main

internal object StackTracePrinter: (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
