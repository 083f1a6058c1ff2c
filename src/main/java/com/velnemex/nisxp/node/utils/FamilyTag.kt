/*
 * Declares five tag family constants, one of them named All.
 */
package com.velnemex.nisxp.node.utils

enum class FamilyTag {
    OfferListCornerTags, OfferListOfferTags, CornerDetailsTags, OfferDetailsTags, All
}
