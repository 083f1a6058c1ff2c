/*
 * Builds a TextWatcher from three optional lambdas, each defaulting to a no-op. Also sets a text
 * view's current colour through ColorHelper.lowerSaturation, passing 1 to desaturate and 0 to
 * restore.
 */
package com.velnemex.sparrow.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.velnemex.sparrow.utils.ColorHelper

fun createTextWatcher(
    before: (CharSequence, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    on: (CharSequence, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    after: (Editable) -> Unit = { _ -> }
) = object : TextWatcher {
    // Each callback passes its arguments through unchanged, so callers supply only the stages they
    // need.
    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) =
        before.invoke(p0, p1, p2, p3)

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) =
        on.invoke(p0, p1, p2, p3)

    override fun afterTextChanged(p0: Editable) = after.invoke(p0)
}

fun TextView.removeSaturationFromTextColor() =
    setTextColor(ColorHelper().lowerSaturation(currentTextColor, 1F))

fun TextView.addSaturationFromTextColor() =
    setTextColor(ColorHelper().lowerSaturation(currentTextColor, 0F))
