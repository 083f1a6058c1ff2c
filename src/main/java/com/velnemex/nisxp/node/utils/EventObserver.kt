/*
 * Unwraps each emitted LifecycleEvent and calls the callback only for content not yet handled.
 */
package com.velnemex.nisxp.node.utils

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<LifecycleEvent<T>> {
    override fun onChanged(event: LifecycleEvent<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
