/*
 * Holds one section's tiles and orientation; the tile list can be replaced later.
 */
package com.velnemex.nisxp.home.data

data class OfferSection(
        val sectionId: Long? = null,
        val sectionTitle: Title? = null,
        val sectionOrientation: SectionOrientation,
        var sectionTiles: List<Tile> = ArrayList()
)
