/*
 * Adjusts colours through their HSV form: each method converts the packed colour to a three-float
 * array, changes saturation (index 1) or value (index 2) and converts back. Brightness is judged
 * apart from this, by relative luminance.
 */
package com.velnemex.sparrow.utils

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha

class ColorHelper : IColorHelper {
    companion object {
        private const val HSV_CHANNEL_COUNT = 3
        private const val BRIGHT_THRESHOLD = 0.5
    }

    override fun isBright(color: Int) =
        ColorUtils.calculateLuminance(color) > BRIGHT_THRESHOLD

    override fun darken(color: Int, value: Float): Int {
        val hsv = color.colorToHSV()
        // Scales value by 1 - factor: V 0.8 with factor 0.25 becomes 0.6; a factor above 1 makes
        // it negative, which is clamped to 0.
        hsv[HSV_CHANNEL_COUNT - 1] *= (1 - value)
        hsv[HSV_CHANNEL_COUNT - 1] = hsv[HSV_CHANNEL_COUNT - 1].coerceIn(0f, 1f)
        return Color.HSVToColor(color.alpha, hsv)
    }

    override fun lighten(color: Int, value: Float): Int {
        val hsv = color.colorToHSV()
        // V 0.8 with factor 0.5 gives 1.2, which is clamped to 1.
        hsv[HSV_CHANNEL_COUNT - 1] *= (1 + value)
        hsv[HSV_CHANNEL_COUNT - 1] = hsv[HSV_CHANNEL_COUNT - 1].coerceIn(0f, 1f)
        return Color.HSVToColor(color.alpha, hsv)
    }

    override fun lowerSaturation(color: Int, value: Float): Int {
        val hsv = color.colorToHSV()
        hsv[HSV_CHANNEL_COUNT - 2] *= (1 - value)
        hsv[HSV_CHANNEL_COUNT - 2] = hsv[HSV_CHANNEL_COUNT - 2].coerceIn(0f, 1f)
        return Color.HSVToColor(color.alpha, hsv)
    }

    override fun updateHSV(color: Int, newSaturation: Int?, newValue: Int?): Int {
        val hsv = color.colorToHSV()
        // Inputs are percentages, so 50 becomes 0.5, and null leaves the channel as it is; this
        // HSVToColor overload returns an opaque colour, dropping the input alpha.
        newSaturation?.let { hsv[HSV_CHANNEL_COUNT - 2] = (it.toFloat() / 100f) }
        newValue?.let { hsv[HSV_CHANNEL_COUNT - 1] = (it.toFloat() / 100f) }
        return Color.HSVToColor(hsv)
    }

    private fun Int.colorToHSV() : FloatArray {
        return this.run {
            FloatArray(HSV_CHANNEL_COUNT).also {
                Color.colorToHSV(this, it)
            }
        }
    }
}
