/*
 * Groups a mutable list of tiles into one list entry.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

data class HorizontalTiles(val tiles : MutableList<Tile>) : ChildType {
  override val viewType: ViewType get() = ViewType.VERTICAL_TILES
}
