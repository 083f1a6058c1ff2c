/*
 * Copies the layout's current constraints into a new set, lets the caller edit the set, and then
 * applies it back to the layout.
 */
package com.velnemex.sparrow.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.updateConstraintSet(action: ConstraintSet.() -> Unit) = ConstraintSet().run {
    clone(this@updateConstraintSet)
    action.invoke(this)
    applyTo(this@updateConstraintSet)
}
