/*
 * Maps an offer's API tags to limitation tags, one per API tag in the same order, each at
 * LIMITATIONS priority.
 */
package com.velnemex.ui.feature.offertags

import com.velnemex.data.model.api.TagAPI
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagUIItem.ColorType
import com.velnemex.sparrow.actions.tag.OfferTagUIItem.IconType.UrlIcon
import com.velnemex.sparrow.utils.StringSource

internal fun OfferTagsBuilder.getLimitationTags(
    tagsAPI: List<TagAPI>?,
    showText: Boolean
): List<OfferTagUIItem> {
    // A null tag list yields an empty list, so the spread in getOfferTagsList adds nothing.
    return tagsAPI?.map { buildLimitationTag(it, showText) } ?: emptyList()
}

/**
 * The URL icon is always set while the text title appears only when showText is true; no
 * accessibility label is given.
 */
private fun buildLimitationTag(tagAPI: TagAPI, showText: Boolean): OfferTagUIItem =
    OfferTagUIItem(
        accessibilityLabel = null,
        color = getColorFromTagAPI(tagAPI),
        displayPriority = OfferTagsBuilder.TagPriorityLevel.LIMITATIONS.rawValue,
        icon = UrlIcon(tagAPI.image_url),
        title = tagAPI.text.takeIf { showText }?.let(StringSource::String)
    )

/**
 * alt_color true selects the alternative colour, false the default.
 */
private fun getColorFromTagAPI(tagAPI: TagAPI): ColorType =
    if (tagAPI.alt_color) ColorType.AlternativeColor() else ColorType.DefaultColor()
