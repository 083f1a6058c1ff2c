/*
 * Groups a list of tiles into one home child with a fixed view type.
 */
package com.velnemex.nisxp.home.data

data class HorizontalTiles(
    val tiles: List<Tile>
) : ChildType {
    override val viewType = ViewType.VERTICAL_TILES
}
