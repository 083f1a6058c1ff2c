/*
 * Builds new bitmaps from the receiver: rotated by an angle, cropped to the box around pixels
 * unlike a trim color plus an optional margin, or scaled to a width at the same aspect ratio.
 */
package com.velnemex.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.math.max
import kotlin.math.min

fun Bitmap.rotate(angle: Float): Bitmap
{
    val matrix = Matrix()
    matrix.postRotate(angle)

    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Bitmap.trim(trimColor: Int, safeSpace: Int = 0): Bitmap {
    var firstX = Integer.MAX_VALUE
    var lastX = 0
    var firstY = Integer.MAX_VALUE
    var lastY = 0

    for (x in 0 until this.width) {
        for (y in 0 until this.height) {
            if (this.getPixel(x, y) != trimColor) {

                if (x < firstX) {
                    firstX = x
                }
                if (x > lastX) {
                    lastX = x
                }
                if (y < firstY) {
                    firstY = y
                }
                if (y > lastY) {
                    lastY = y
                }
            }
        }
    }


    // The sentinel is still set only if every pixel matched trimColor, so the receiver itself is
    // returned.
    if (firstX == Integer.MAX_VALUE) {
        return this
    }
    // The margin is clamped to the edges: content at x 10..20, width 30 and safeSpace 15 give
    // start 0 and width min(36,30)-0=30.
    val safeFirstX = max(firstX - safeSpace, 0)
    val safeFirstY = max(firstY - safeSpace, 0)

    // lastX and lastY are inclusive pixel indices
    return Bitmap.createBitmap(this, safeFirstX, safeFirstY, min(lastX + safeSpace + 1, this.width) - safeFirstX, min(lastY + safeSpace + 1, this.height) - safeFirstY)
}

fun Bitmap.scale(newWidth: Int): Bitmap
{
    // Height follows the aspect ratio and is truncated: 200x100 scaled to width 50 gives 25.
    val newHeight = (newWidth * (height.toFloat() / width.toFloat())).toInt()
    return Bitmap.createScaledBitmap(this, newWidth, newHeight, false);
}
