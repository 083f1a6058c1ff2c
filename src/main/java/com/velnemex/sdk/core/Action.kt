package com.velnemex.sdk.core

/**
 * A piece of work handed to a view, run when the user confirms.
 */
interface Action {
    fun execute()
}
