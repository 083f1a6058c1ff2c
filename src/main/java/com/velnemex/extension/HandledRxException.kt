package com.velnemex.extension

/**
 * Marks an exception that has already been handled.
 */
internal class HandledRxException(cause: Throwable) : Exception(cause)
