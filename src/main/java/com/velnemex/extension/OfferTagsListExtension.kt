/*
 * Finds the first tag whose display priority equals the NEW level's raw value, then tests for it
 * or removes it. removeNewTagIfNeeded reassigns tagsList on the receiver, while removeNewTag
 * returns a copy without that tag, or the same instance when none matches.
 */
package com.velnemex.extension

import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.ui.feature.offertags.OfferTagsBuilder

fun OfferTagsList.removeNewTagIfNeeded() {
    val newTagIndex =
        tagsList.indexOfFirst { it.displayPriority == OfferTagsBuilder.TagPriorityLevel.NEW.rawValue }
    // Only the first matching tag is removed; any later NEW-priority tags stay in the list.
    if (newTagIndex > -1) {
        val tagsListWithoutNewTag = tagsList.toMutableList()
        tagsListWithoutNewTag.removeAt(newTagIndex)
        tagsList = tagsListWithoutNewTag
    }
}

fun OfferTagsList.removeNewTag(): OfferTagsList {
    val newTagIndex =
        tagsList.indexOfFirst { it.displayPriority == OfferTagsBuilder.TagPriorityLevel.NEW.rawValue }
    if (newTagIndex > -1) {
        val tagsListWithoutNewTag = tagsList.toMutableList()
        tagsListWithoutNewTag.removeAt(newTagIndex)
        return copy(tagsList = tagsListWithoutNewTag)
    }
    return this
}

fun OfferTagsList.hasNewTag(): Boolean {
    return tagsList.any { it.displayPriority == OfferTagsBuilder.TagPriorityLevel.NEW.rawValue }
}
