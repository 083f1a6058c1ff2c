/*
 * A function object that prints a throwable's stack trace, usable as an error callback.
 */
package com.velnemex.features.shops.fragments

private object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.printStackTrace()
}
