/*
 * Error callback printing the stack trace of each throwable it receives.
 */
package com.velnemex.data.manager

import kotlin.Unit

private object RefreshOfferListErrorLogger : (Throwable) -> Unit {
    override fun invoke(obj: Throwable) {
        obj.printStackTrace()
    }

}
