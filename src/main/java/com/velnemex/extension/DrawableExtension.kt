/*
 * Sets a drawable's bounds to a target height or width, scaling the other side by the intrinsic
 * aspect ratio, and returns the same drawable for chaining.
 */
package com.velnemex.extension

import android.graphics.drawable.Drawable

fun Drawable.forHeight(height: Int): Drawable {
	setBounds(
		0,
		0,
		if (intrinsicHeight == 0) intrinsicWidth else (intrinsicWidth.toFloat() / intrinsicHeight * height).toInt(),
		height
	)
	return this
}

fun Drawable.forWidth(width: Int): Drawable {
	setBounds(
		0,
		0,
		width,
		if (intrinsicWidth == 0) intrinsicHeight else (intrinsicHeight.toFloat() / intrinsicWidth * width).toInt()
	)
	return this
}
