@file:JvmName("DimensionExtensionKt")

package com.velnemex.sparrow.extensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts a value in dp to pixels with the screen's density.
 */
fun fromDpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("intFromDpToPx")
fun Int.fromDpToPx(): Int = fromDpToPx(this)

/**
 * Converts a value in sp to pixels, so the user's font scale applies.
 */
fun fromSpToPx(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics).roundToInt()

@JvmName("intFromSpToPx")
fun Int.fromSpToPx(): Int = fromSpToPx(this)
