package com.velnemex.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.min

/**
 * Rotate the bitmap by [angle] rotation.
 */
fun Bitmap.rotate(angle: Float): Bitmap =
    Matrix().let {
        it.postRotate(angle)
        // Filtering smooths rotated pixels. The result is sized to the rotated bounds, so it can
        // be larger than the source.
        Bitmap.createBitmap(this, 0, 0, width, height, it, true)
    }

/**
 * Trim the bitmap from the given [trimColor] values, keeping a [safeSpace] around the image.
 */
fun Bitmap.trim(@ColorInt trimColor: Int, safeSpace: Int = 0): Bitmap {
    // Bounds start inverted so the first non-trim pixel sets all four.
    var minY = Integer.MAX_VALUE
    var maxY = 0
    var minX = Integer.MAX_VALUE
    var maxX = 0

    // Find the right pixels
    for (i in 0 until width) {
        for (j in 0 until height) {
            if (getPixel(i, j) != trimColor) {
                if (i < minX) {
                    minX = i
                }
                if (i > maxX) {
                    maxX = i
                }
                if (j < minY) {
                    minY = j
                }
                if (j > maxY) {
                    maxY = j
                }
            }
        }
    }

    // A bitmap made only of trimColor has nothing to crop to, so it is returned as it is.
    if (minX == Integer.MAX_VALUE) {
        return this
    }

    // Keep safeSpace around the area
    minX = max(minX - safeSpace, 0)
    minY = max((minY - safeSpace), 0)
    // Upper bounds clamp to width/height. E.g. content at x 10..89 with safeSpace 5 crops from x 5
    // with width 89.
    maxX = min(maxX + safeSpace, width)
    maxY = min((maxY + safeSpace), height)

    // Crop the bitmap with our crop size
    return Bitmap.createBitmap(this, minX, minY, maxX - minX, maxY - minY)
}

/**
 * Scale the bitmap to the desired size
 */
fun Bitmap.scale(newWidth: Int) =
    Bitmap.createScaledBitmap(
        this,
        newWidth,
        (newWidth * (height.toFloat() / width)).toInt(),
        false
    )
