/*
 * Closed set of interpolated values; TotalGain carries a preformatted amount from JSON key
 * amount_formatted.
 */
package com.velnemex.core.models.entities.interpolated

import com.google.gson.annotations.SerializedName

/**
 * Different types of interpolated objects
 */
sealed class InterpolatedObject {

    class TotalGain(@SerializedName("amount_formatted") val amountFormatted: String) : InterpolatedObject()

}
