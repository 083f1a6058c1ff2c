/*
 * Error callback that writes each throwable's stack trace to standard error.
 */
package com.velnemex.data.manager

import kotlin.Unit

private object PreloadNodeImagesThirdError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
