package com.velnemex.nisxp.node.data

import com.velnemex.core.models.entities.offers.Price

/**
 * A Rebate built by fromPrice never has null fields.
 */
data class Rebate(
    val rebateBefore: String?,
    val rebateHighlight: String?,
    val rebateAfter: String?,
    val strikethrough: String?,
) {
    companion object {
        // No rebate when there is no price or when every part of it is blank
        fun fromPrice(price: Price?): Rebate? {
            // A partly blank price still gives a Rebate, and its blank parts are kept unchanged.
            return if (price == null || (price.before.isBlank() && price.highlight.isBlank() && price.after.isBlank() && price.strikethrough.isBlank())) null
            else Rebate(price.before, price.highlight, price.after, price.strikethrough)
        }
    }
}
