/*
 * Sets a new card background colour from ColorHelper.lowerSaturation, passing 1 to remove
 * saturation and 0 to restore it.
 */
package com.velnemex.sparrow.extensions

import androidx.cardview.widget.CardView
import com.velnemex.sparrow.utils.ColorHelper

fun CardView.removeSaturationFromBackgroundColor() =
    setCardBackgroundColor(ColorHelper().lowerSaturation(cardBackgroundColor.defaultColor, 1F))

fun CardView.addSaturationFromBackgroundColor() =
    setCardBackgroundColor(ColorHelper().lowerSaturation(cardBackgroundColor.defaultColor, 0F))
