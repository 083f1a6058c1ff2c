/*
 * Error callback that accepts any throwable and discards it without logging.
 */
package com.velnemex.data.manager

import kotlin.Unit

private object NavArchitectureIgnoredError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
