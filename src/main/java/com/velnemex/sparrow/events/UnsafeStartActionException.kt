/*
 * Throwable carried by the start-action error event, with a context message.
 */
package com.velnemex.sparrow.events

internal class UnsafeStartActionException(message: String) : Throwable(message = message)
