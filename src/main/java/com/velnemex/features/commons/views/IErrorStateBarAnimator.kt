/*
 * Contract for showing an error message and cancelling the display.
 */
package com.velnemex.features.commons.views

interface IErrorStateBarAnimator {
    fun show(message: String)
    fun cancel()
}
