/*
 * Single-FAQ topics that showFAQ maps to a publishing ID per market.
 */
package com.velnemex.helper

enum class HelpshiftCustomerSupportQuestionType {
    HELP_WALLET_SUPPORT, INVALID_OFFER_BARCODE_SUPPORT, PROMOCODE_OFFER_SUPPORT
}
