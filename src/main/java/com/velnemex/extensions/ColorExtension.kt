/*
 * Color helpers for accessibility checks: resolving color resources, splitting a color into
 * channels, and computing WCAG relative luminance and contrast ratio.
 */
package com.velnemex.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

fun getColorByResId(@ColorRes resId: Int) = ContextCompat.getColor(appContext, resId)

val @receiver:ColorInt Int.rgbArray
    get() : Array<Int> = arrayOf(Color.red(this), Color.green(this), Color.blue(this))

/**
 * Each 0–255 channel is normalized, linearized by the sRGB curve, then weighted, so white gives
 * 1.0 and black 0.0.
 */
val @receiver:ColorInt Int.luminance
    get() = rgbArray.map { it / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else ((it + 0.055) / 1.055).pow(2.4) }.let {
            (0.2126 * it[0]) + (0.7152 * it[1]) + (0.0722 * it[2])
        }

/**
 * The lighter value goes over the darker, each plus 0.05, so argument order doesn't matter; white
 * against black gives 1.05 / 0.05 = 21.
 */
fun Int.contrastWith(@ColorInt otherColor: Int) =
    ((this.luminance + 0.05) to (otherColor.luminance + 0.05))
        .let { max(it.first, it.second) / min(it.first, it.second) }
