/*
 * A sealed base type whose TotalGain case optionally reads a formatted amount from the
 * amount_formatted JSON key.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class InterpolatedObject {

    @Serializable
    class TotalGain(
        @SerialName("amount_formatted")
        val amountFormatted: String? = null
    ) : InterpolatedObject()
}
