package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

data class HorizontalTiles(val tiles : List<Tile>) : ChildType {
  override fun getViewType(): ViewType = ViewType.VERTICAL_TILES
}
