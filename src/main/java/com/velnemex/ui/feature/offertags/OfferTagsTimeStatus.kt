/*
 * Chooses at most one time-related status tag for an offer or a cashback boost and builds it.
 * Callers work out shouldShowNewStatus first and then pass it to getTimeStatusTag, whose when
 * checks conditions in a fixed order so the first match wins. Each private builder sets a colour,
 * an icon and a TagPriorityLevel priority. Short tags drop the title but keep the accessibility
 * label, except the coming and near-closing tags, which format the time left against
 * PropertiesFactoryHelper's current date.
 */
package com.velnemex.ui.feature.offertags

import com.velnemex.R
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.Offer
import com.velnemex.helper.DateHelper
import com.velnemex.helper.PropertiesFactoryHelper
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.node.model.FeaturingState
import com.velnemex.ui.feature.offertags.OfferTagsBuilder.TagPriorityLevel
import java.util.Date

fun OfferTagsBuilder.shouldShowNewStatus(nodeId: Long, viewShowNewStatus: Boolean): Boolean {
    // This short-circuits, so the featuring state is looked up only when the view asks for the new
    // status.
    return viewShowNewStatus && offersManager.getNodeFeaturingState(nodeId) == FeaturingState.NEW
}

fun OfferTagsBuilder.getTimeStatusTagForCashbackBoost(cashBackBoost: CashbackBoost): OfferTagUIItem? {
    return when {
        // A coming boost without openedAt ends here with null rather than falling through to the
        // later checks.
        cashBackBoost.isComing() -> buildIsComingTag(cashBackBoost.lifecycle?.openedAt)

        cashBackBoost.isNearClosing() -> buildNearClosingTag(cashBackBoost.lifecycle?.closedAt)

        // Closed tags for a boost always carry a title.
        cashBackBoost.isClosed() -> buildClosedTag(true)

        else -> null
    }
}

fun OfferTagsBuilder.getTimeStatusTag(offer: Offer?, shouldShowNewStatus: Boolean, isNormalTag: Boolean): OfferTagUIItem? {
    return when {
        // Used wins over every lifecycle state, so an offer that is both used and closed shows the
        // submitted tag. A null offer fails every check here and can only reach the new-status
        // branch.
        offer?.isUsed == true -> buildSubmittedTag(isNormalTag)

        offer?.lifecycle?.isComing == true -> buildIsComingTag(offer.lifecycle?.openedAt)

        offer?.lifecycle?.isNearClosing == true -> buildNearClosingTag(offer.lifecycle?.closedAt)

        offer?.lifecycle?.isClosed == true -> buildClosedTag(isNormalTag)

        shouldShowNewStatus -> buildNewStatusTag(isNormalTag)

        else -> null
    }
}

private fun buildSubmittedTag(isNormalTag: Boolean) = OfferTagUIItem(
    StringSource.Res(R.string.offer_claimed_tag_accessibility),
    OfferTagUIItem.ColorType.Custom(R.color.sparrow_color_success),
    TagPriorityLevel.SUBMITTED.rawValue,
    icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_checked),
    title = if (isNormalTag) StringSource.Res(R.string.offer_detail_status_used_label) else null
)

private fun buildIsComingTag(openedAt: Date?) = if (openedAt == null) {
    null
} else {
    // The same reduced text is used for both the full and the short label
    val (fullString, _) = DateHelper.getTimeBetweenDateReducedStringSource(openedAt, PropertiesFactoryHelper.getCurrentDate())

    // The title is set even for short tags, because this builder never receives isNormalTag.
    OfferTagUIItem(
        accessibilityLabel = fullString,
        color = OfferTagUIItem.ColorType.Custom(R.color.sparrow_color_success),
        displayPriority = TagPriorityLevel.STARTING.rawValue,
        icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock),
        title = fullString
    )
}

private fun buildNearClosingTag(closedAt: Date?) = if (closedAt == null) {
    null
} else {
    // The same reduced text is used for both the full and the short label
    val (fullString, _) = DateHelper.getTimeBetweenDateReducedStringSource(closedAt, PropertiesFactoryHelper.getCurrentDate())

    // Warning colour and ENDING priority set this tag apart from the coming tag, which shares the
    // clock icon.
    OfferTagUIItem(
        accessibilityLabel = fullString,
        color = OfferTagUIItem.ColorType.Custom(R.color.sparrow_color_warning),
        displayPriority = TagPriorityLevel.ENDING.rawValue,
        icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock),
        title = fullString
    )
}

private fun buildClosedTag(isNormalTag: Boolean) = OfferTagUIItem(
    accessibilityLabel = StringSource.Res(R.string.offer_ended_tag_accessibility),
    color = OfferTagUIItem.ColorType.Custom(R.color.sparrow_color_warning),
    displayPriority = TagPriorityLevel.CLOSED.rawValue,
    icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock),
    title = if (isNormalTag) StringSource.Res(R.string.offer_detail_status_ended_label) else null
)

/**
 * The unseen-offer string serves as both the label and the title.
 */
private fun buildNewStatusTag(isNormalTag: Boolean) = OfferTagUIItem(
    accessibilityLabel = StringSource.Res(R.string.offer_list_unseen_offer_tile_label),
    color = OfferTagUIItem.ColorType.Custom(R.color.sparrow_color_tint),
    displayPriority = TagPriorityLevel.NEW.rawValue,
    icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_info),
    title = if (isNormalTag) StringSource.Res(R.string.offer_list_unseen_offer_tile_label) else null
)
