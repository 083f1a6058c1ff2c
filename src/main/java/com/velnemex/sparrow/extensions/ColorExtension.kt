/*
 * Colour helpers for alpha scaling and compat resource lookup. Each has a top-level twin whose
 * JvmName gives Java callers a distinct name.
 */
package com.velnemex.sparrow.extensions

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

private const val MAX_ALPHA = 255

fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int {
    // Alpha is a fraction from 0 to 1, scaled to 0..255. For example, 0.5 gives 127 because toInt
    // truncates.
    return ColorUtils.setAlphaComponent(this, (alpha * MAX_ALPHA).toInt())
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

@JvmName("colorWithAlpha")
fun withAlpha(@ColorInt color: Int, alpha: Float): Int = color.withAlpha(alpha)
