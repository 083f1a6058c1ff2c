/*
 * Builds the optional remaining-coupons tag for an offer by walking from the offer down to its
 * remaining item count and turning that count into a refresh-icon tag.
 */
package com.velnemex.ui.feature.offertags

import com.velnemex.R
import com.velnemex.data.model.api.Offer
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offertags.OfferTagsBuilder.TagPriorityLevel

fun OfferTagsBuilder.getRemainingCouponsTag(offer: Offer?, isNormalTag: Boolean): OfferTagUIItem? {
    // A missing link in the chain, or an offer whose hasRemainingCoupons is false, yields no tag;
    // a count of 0 still produces one.
    return offer?.takeIf { it.hasRemainingCoupons }
        ?.submissionSettings
        ?.productSelection
        ?.remainingItems
        ?.let { remainingCoupons -> buildRemainingCouponsTag(remainingCoupons, isNormalTag) }
}

private fun buildRemainingCouponsTag(remainingCoupons: Int, isNormalTag: Boolean) = OfferTagUIItem(
    accessibilityLabel = StringSource.Res(R.string.offer_renewable_tag_accessibility, listOf(remainingCoupons)),
    color = OfferTagUIItem.ColorType.Custom(R.color.sparrow_color_tint),
    displayPriority = TagPriorityLevel.REMAINING_COUPONS.rawValue,
    icon = OfferTagUIItem.IconType.ResourceIcon(com.velnemex.sparrow.R.drawable.ic_refresh),
    title = if (isNormalTag) {
        StringSource.Res(R.string.offer_detail_status_renewable_label, listOf(remainingCoupons))
    } else {
        // Short tags show no text but keep the counted accessibility label.
        null
    }
)
