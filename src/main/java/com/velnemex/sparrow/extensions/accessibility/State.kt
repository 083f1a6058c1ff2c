/*
 * Accessibility states each carry an optional string; NoState carries none.
 */
package com.velnemex.sparrow.extensions.accessibility

import com.velnemex.sparrow.utils.StringSource

sealed class State(val source: StringSource?) {
    data object NoState : State(null)
}
