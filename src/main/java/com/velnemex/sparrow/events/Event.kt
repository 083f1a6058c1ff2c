/*
 * Defines events that can be sent to listeners. Each case of the sealed Error branch builds its
 * throwable when constructed, with a message naming the context's class, or null when there is no
 * context.
 */
package com.velnemex.sparrow.events

import android.content.Context

interface Event {

    sealed interface Error : Event {

        val throwable: Throwable

        class UnsafeStartAction(context: Context?) : Error {
            override val throwable: Throwable = UnsafeStartActionException(
                "context=${context?.let { it::class.qualifiedName }}"
            )
        }

        class UnsafeEndAction(context: Context?) : Error {
            override val throwable: Throwable = UnsafeEndActionException(
                "context=${context?.let { it::class.qualifiedName }}"
            )
        }
    }
}
