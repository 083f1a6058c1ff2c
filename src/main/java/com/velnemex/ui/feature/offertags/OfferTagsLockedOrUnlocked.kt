/*
 * Builds the single lock-status tag for an offer: pink with a lock icon when locked, green with an
 * open lock when unlocked, otherwise null. Both tags share LOCKED_OR_UNLOCKED priority and always
 * carry an accessibility label, while the title appears only when showText is true.
 */
package com.velnemex.ui.feature.offertags

import com.velnemex.R
import com.velnemex.data.model.api.Offer
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagUIItem.ColorType
import com.velnemex.sparrow.actions.tag.OfferTagUIItem.IconType.ResourceIcon
import com.velnemex.sparrow.utils.StringSource

internal fun OfferTagsBuilder.getLockedOrUnlockedTag(offer: Offer?, showText: Boolean) =
    when {
        // isLocked is tested first, so an offer with both flags true gets the locked tag; a null
        // offer or null flags fail the == true checks and fall through to null.
        offer?.isLocked == true -> buildLockedTag(showText)
        offer?.isUnlocked == true -> buildUnlockedTag(showText)
        else -> null
    }

private fun buildLockedTag(showText: Boolean): OfferTagUIItem =
    OfferTagUIItem(
        accessibilityLabel = StringSource.Res(R.string.offer_locked_tag_accessibility),
        color = ColorType.Custom(R.color.pink),
        displayPriority = OfferTagsBuilder.TagPriorityLevel.LOCKED_OR_UNLOCKED.rawValue,
        icon = ResourceIcon(com.velnemex.sparrow.R.drawable.ic_lock),
        title = StringSource.Res(R.string.offer_detail_status_locked_label).takeIf { showText },
    )

private fun buildUnlockedTag(showText: Boolean): OfferTagUIItem =
    OfferTagUIItem(
        accessibilityLabel = StringSource.Res(R.string.offer_unlocked_tag_accessibility),
        color = ColorType.Custom(R.color.green),
        displayPriority = OfferTagsBuilder.TagPriorityLevel.LOCKED_OR_UNLOCKED.rawValue,
        icon = ResourceIcon(com.velnemex.sparrow.R.drawable.ic_lock_open),
        title = StringSource.Res(R.string.offer_detail_status_unlocked_label).takeIf { showText },
    )
