/*
 * Exception internal to the module that wraps another throwable as its cause.
 */
package com.velnemex.extension

internal class UnhandledRxException(cause: Throwable) : Exception(cause)
