package com.velnemex.sparrow.extensions

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

private const val MAX_ALPHA = 255

fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int {
    // Alpha ranges 0..1; 0.5 gives 127 because toInt truncates.
    return ColorUtils.setAlphaComponent(this, (alpha * MAX_ALPHA).toInt())
}
