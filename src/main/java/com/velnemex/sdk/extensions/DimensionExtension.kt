package com.velnemex.sdk.extensions

import android.content.res.Resources
import android.util.TypedValue

/**
 * This many dp, in pixels of the screen, rounded down.
 */
fun Int.fromDpToPx(): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * The given number of dp, in pixels of the screen, rounded down.
 */
@JvmName("dpToPx")
fun fromDpToPx(dp: Int): Int = dp.fromDpToPx()

/**
 * This many sp, in pixels of the screen with the user's font scale.
 */
fun Int.fromSpToPx(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)
