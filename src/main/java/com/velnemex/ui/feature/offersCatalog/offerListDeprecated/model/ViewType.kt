/*
 * Gives each kind of list row an integer type code.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

enum class ViewType(val type: Int) {
    CAROUSEL(0),
    TABS(2),
    HEADER_IMAGE(3),
    TITLE(4),
    OFFER(5),
    CORNER(6),
    VERTICAL_TILES(7),
    SELF_PROMO(8),
    ONBOARDING(9),
    REFERRAL(10),
    TOTAL_GAIN(11),
    CASHBACK_BOOST(12),
    CLIPPED_ROW(13),
    CAROUSEL_OFFER_ROW(14),
    BUTTON_HEADER_ROW(15);

    companion object {
        /**
         * Returns the entry whose code matches. A code with no entry, such as 1, makes first throw
         * NoSuchElementException.
         */
        fun fromType(type: Int): ViewType {
            return entries.first { it.type == type }
        }
    }
}
