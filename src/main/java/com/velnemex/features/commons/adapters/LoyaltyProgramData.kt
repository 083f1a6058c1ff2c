/*
 * Models the rows of a sectioned loyalty-program list as either a header or a program entry, each
 * carrying a fixed row type for adapters.
 */
package com.velnemex.features.commons.adapters

import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.ui.ColorInt

sealed class LoyaltyProgramData(val type: Int) {

    abstract var headerPosition: Int?

    companion object {
        // These two values are what getItemViewType returns, so they must stay distinct.
        const val HEADER = 0
        const val ITEM = 1
    }

    data class Header(
        override var headerPosition: Int? = null,
        val text: String,
    ) : LoyaltyProgramData(HEADER)

    data class Item(
        override var headerPosition: Int? = null,
        val programId: Int,
        val barcode: String,
        val barcodeType: BarcodeType,
        val programName: String,
        val programPreferredBarcodeType: BarcodeType?,
        val logoUrl: String,
        val cardColor: ColorInt,
    ) : LoyaltyProgramData(ITEM)

}
