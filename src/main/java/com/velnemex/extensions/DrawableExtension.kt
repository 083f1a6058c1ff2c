/*
 * Sets a drawable's bounds to a given height or width and scales the other side by its intrinsic
 * aspect ratio.
 */
package com.velnemex.extensions

import android.graphics.drawable.Drawable

fun Drawable.forHeight(height: Int): Drawable {
    // Example: intrinsic 200x100 at height 50 gives width 100; a zero intrinsic height keeps the
    // intrinsic width instead of dividing by zero.
    val width = if (intrinsicHeight == 0) {
        intrinsicWidth
    } else {
        (intrinsicWidth.toFloat() / intrinsicHeight.toFloat() * height).toInt()
    }
    setBounds(0, 0, width, height)
    return this
}

fun Drawable.forWidth(width: Int): Drawable {
    val height = if (intrinsicWidth == 0) {
        intrinsicHeight
    } else {
        (intrinsicHeight.toFloat() / intrinsicWidth.toFloat() * width).toInt()
    }
    setBounds(0, 0, width, height)
    return this
}
