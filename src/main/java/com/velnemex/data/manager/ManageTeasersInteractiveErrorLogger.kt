/*
 * Error callback printing the stack trace of each throwable it receives.
 */
package com.velnemex.data.manager

import kotlin.Unit

private object ManageTeasersInteractiveErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
