/*
 * Computes the relative luminance of a packed color from its red, green and blue channels,
 * ignoring alpha, and the contrast ratio between two colors.
 */
package com.velnemex.extension

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

@get:ColorInt
val @receiver:ColorInt Int.rgbArray: Array<Int>
    get() {
        return arrayOf(
            Color.red(this),
            Color.green(this),
            Color.blue(this),
        )
    }

//W3C Contrast algorithm
@get:ColorInt
val @receiver:ColorInt Int.luminance: Double
    get() {
        return rgbArray.map {
            // Each channel is scaled to 0..1 and linearized; e.g. 255 gives 1.0 and 0 gives 0.
            val factor = it.toDouble() / 255.0
            if (factor <= 0.03928) {
                factor / 12.92
            } else {
                ((factor + 0.055) / 1.055).pow(2.4)
            }
        }.let {
            0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2]
        }
    }

@ColorInt
fun @receiver:ColorInt Int.contrastWith(@ColorInt otherColor: Int): Double {
    val first = luminance + 0.05
    val second = otherColor.luminance + 0.05

    // The lighter value is divided by the darker, so the ratio is at least 1 whatever the argument
    // order; black against white gives 1.05 / 0.05 = 21.
    return max(first, second) / min(first, second)
}
