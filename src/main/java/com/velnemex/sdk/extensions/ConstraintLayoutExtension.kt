/*
 * Edits a layout's constraints in place: clone copies the current constraints, action changes
 * them, and setConstraintSet applies the result.
 */
package com.velnemex.sdk.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.updateConstraintSet(action: (constraintSet: ConstraintSet) -> Unit) {
    ConstraintSet().also {
        it.clone(this)

        action(it)

        setConstraintSet(it)
    }
}
