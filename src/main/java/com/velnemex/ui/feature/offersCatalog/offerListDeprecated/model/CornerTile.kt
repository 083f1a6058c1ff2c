/*
 * Corner tile listing brands, images, offer ids and tags, with mutable greyed-out and locked
 * flags.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.sparrow.actions.tag.OfferTagsList

class CornerTile(
  nodeId: Long,
  val cornerTitle: String,
  val cornerSubtitle: String,
  val cornerBrands: List<String>,
  val cornerImageUrls: List<String>,
  var tagsList: OfferTagsList,
  var isGreyedOut: Boolean = false,
  var isLocked: Boolean = false,
  val offersId: List<Long>,
  supportedVersion: String?,
  age: Age?
) : Tile(nodeId, supportedVersion, age) {

  override val viewType: ViewType get() {
    return ViewType.CORNER
  }

  /**
   * Equal only to another CornerTile with the same nodeId, title and subtitle; brands, images,
   * offer ids, tags and flags are ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (other is CornerTile) {
      if (nodeId == other.nodeId && cornerTitle == other.cornerTitle && cornerSubtitle == other.cornerSubtitle) {
        return true
      }
    }
    return false
  }
}
