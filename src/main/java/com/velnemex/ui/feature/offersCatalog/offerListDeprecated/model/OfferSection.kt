/*
 * Models one offer list section, whose tile list starts empty and stays both mutable and
 * reassignable.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

data class OfferSection(
    val sectionId: Long? = null,
    val sectionTitle: Title? = null,
    val sectionOrientation: SectionOrientation,
    var sectionTiles: MutableList<Tile> = mutableListOf()
) {
    /**
     * Wraps the single tile in a new mutable list, so the section can still gain tiles later.
     */
    constructor(
        sectionId: Long? = null,
        sectionTitle: Title? = null,
        sectionOrientation: SectionOrientation,
        sectionTile: Tile
    ) : this(sectionId, sectionTitle, sectionOrientation, mutableListOf(sectionTile))
}
