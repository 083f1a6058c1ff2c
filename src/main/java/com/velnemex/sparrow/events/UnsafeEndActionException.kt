/*
 * Throwable carried by the end-action error event, with a context message.
 */
package com.velnemex.sparrow.events

internal class UnsafeEndActionException(message: String) : Throwable(message = message)
