/*
 * Numeric ids for offer tags, which removeTags in OfferTagExtension uses to filter tags out.
 */
package com.velnemex.nisxp.node.utils

enum class TagItemId(val tagId: Int) {
    VELNEMEX_CLUB(0),
    LOCKED(1),
    UNLOCKED(2),
    SUBMITTED(3),
    CLOSED(4),
    ENDING(5),
    STARTING(6),
    NEW(7),
    REMAINING_ITEMS(8)
}
