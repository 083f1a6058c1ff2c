/*
 * Sizes up to four optional drawables and attaches them to a button's sides: exact bounds when
 * both width and height are set, otherwise forHeight or forWidth on the one known dimension.
 */
package com.velnemex.extension

import android.widget.Button
import com.velnemex.ui.shared.model.CompoundDrawable

fun Button.setCompoundDrawablesFor(
    leftCompoundDrawable: CompoundDrawable? = null,
    rightCompoundDrawable: CompoundDrawable? = null,
    topCompoundDrawable: CompoundDrawable? = null,
    bottomCompoundDrawable: CompoundDrawable? = null
) {
    // Null sides are skipped, and a drawable with neither dimension keeps the bounds it already
    // has.
    listOfNotNull(
        leftCompoundDrawable,
        rightCompoundDrawable,
        topCompoundDrawable,
        bottomCompoundDrawable
    ).forEach { compoundDrawable ->
        when {
            // Having both dimensions takes priority, so forHeight and forWidth run only when one
            // of them is missing.
            compoundDrawable.height != null &&
                    compoundDrawable.width != null -> {
                compoundDrawable.drawable.setBounds(
                    0,
                    0,
                    compoundDrawable.width,
                    compoundDrawable.height
                )
            }

            compoundDrawable.height != null -> {
                compoundDrawable.drawable
                    .forHeight(
                        compoundDrawable.height
                    )
            }

            compoundDrawable.width != null -> {
                compoundDrawable.drawable
                    .forWidth(
                        compoundDrawable.width
                    )
            }
        }
    }
    // The argument order here is left, top, right, bottom, unlike this function's parameter order.
    setCompoundDrawables(
        leftCompoundDrawable?.drawable,
        topCompoundDrawable?.drawable,
        rightCompoundDrawable?.drawable,
        bottomCompoundDrawable?.drawable
    )
}
