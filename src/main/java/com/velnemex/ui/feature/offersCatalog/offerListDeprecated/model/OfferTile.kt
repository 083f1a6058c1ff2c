/*
 * Holds the data for one offer tile in the catalog list. It passes nodeId, supportedVersion and
 * age up to Tile and reports ViewType.OFFER as its view type.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.utils.ImageSource

class OfferTile(
    nodeId: Long,
    val offerId: Long,
    val offerTitle: String,
    val offerSubtitle: String,
    val offerBrands: List<String>,
    val offerImageUrls: List<String>,
    var tagsList: OfferTagsList,
    var offerUsabilityTargets: List<String>,
    val social: OfferSocial,
    val canBeAddedToFavorites: Boolean = false,
    var isFavorite: Boolean = false,
    var isGreyedOut: Boolean = false,
    var isLocked: Boolean = false,
    val trackingRank: Long? = null,
    val isWelcomeOffer: Boolean = false,
    val customBackground: ImageSource? = null,
    supportedVersion: String?,
    age: Age?
) : Tile(nodeId, supportedVersion, age) {
    override val viewType: ViewType = ViewType.OFFER

    /**
     * Two offer tiles are equal only when nodeId, offerTitle, isFavorite and tagsList all match.
     * Changes to the other fields, such as isLocked or isGreyedOut, do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is OfferTile) return false
        return nodeId == other.nodeId && offerTitle == other.offerTitle && isFavorite == other.isFavorite && tagsList == other.tagsList
    }
}
