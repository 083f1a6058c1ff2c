/*
 * Gives each view kind a fixed integer code and maps codes back to entries.
 */
package com.velnemex.nisxp.home.data

enum class ViewType(val type : Int) {
    CAROUSEL(0),
    SELECTION(1),
    TABS(2),
    HEADER_IMAGE(3),
    TITLE(4),
    OFFER(5),
    CORNER(6),
    VERTICAL_TILES(7),
    SELF_PROMO(8),
    ONBOARDING(9),
    REFERRAL(10),
    TOTAL_GAIN(11);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the code, as fromType(12) does.
         */
        fun fromType(type: Int): ViewType {
            return ViewType.values().first { it.type == type }
        }
    }
}
