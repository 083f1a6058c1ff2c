/*
 * Keeps tags in priority order and optionally caps how many are shown.
 */
package com.velnemex.sparrow.actions.tag

data class OfferTagsList(
    val numberOfItemsToDisplay: Int?,
    var tagsList: List<OfferTagUIItem>
) {
    fun addTagsToList(addedTagsList: List<OfferTagUIItem>) {
        // Drops added items that are already present by data-class equality, then sorts ascending
        // by displayPriority.
        tagsList = (tagsList + addedTagsList.filterNot { it in tagsList }).sortedBy { it.displayPriority }
    }

    fun takeItemsToDisplay(): List<OfferTagUIItem> = numberOfItemsToDisplay?.let { tagsList.take(it) } ?: tagsList
}
