/*
 * Sizes up to four optional compound drawables and attaches them to a button. Each drawable gets
 * its bounds before setCompoundDrawables, which uses those bounds as they are.
 */
package com.velnemex.extensions

import android.widget.Button
import com.velnemex.features.commons.views.drawable.CompoundDrawable

fun Button.setCompoundDrawablesFor(
    leftCompoundDrawable: CompoundDrawable? = null,
    rightCompoundDrawable: CompoundDrawable? = null,
    topCompoundDrawable: CompoundDrawable? = null,
    bottomCompoundDrawable: CompoundDrawable? = null
) {
    listOfNotNull(
        leftCompoundDrawable,
        rightCompoundDrawable,
        topCompoundDrawable,
        bottomCompoundDrawable
    ).forEach {
        // Both sizes set exact bounds, and a single size goes to forHeight or forWidth. With
        // neither, the drawable keeps whatever bounds it already had.
        when {
            it.height != null && it.width != null -> {
                it.drawable.setBounds(0, 0, it.width!!, it.height!!)
            }
            it.height != null -> {
                it.drawable.forHeight(it.height)
            }
            it.width != null -> {
                it.drawable.forWidth(it.width)
            }
        }
    }

    // Android's argument order is left, top, right, bottom, unlike this function's parameter
    // order, and null sides stay empty.
    setCompoundDrawables(
        leftCompoundDrawable?.drawable,
        topCompoundDrawable?.drawable,
        rightCompoundDrawable?.drawable,
        bottomCompoundDrawable?.drawable
    )
}
