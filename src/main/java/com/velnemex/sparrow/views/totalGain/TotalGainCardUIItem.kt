/*
 * Immutable display data for one total-gain card; a null amount is shown as empty text.
 */
package com.velnemex.sparrow.views.totalGain

import com.velnemex.sparrow.utils.StringSource

data class TotalGainCardUIItem(
    val amountFormatted: String? = null,
    val totalCashbackAvailable: StringSource,
    val leftAnimation: Int,
    val rightAnimation:Int
)
