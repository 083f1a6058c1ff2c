/*
 * Models an offer tile with title, subtitle, brands, images, tags and social data, plus mutable
 * flags for clip, greyed-out, preview and vertical display.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.sparrow.actions.tag.TagItem

/**
 * Passes nodeId, supportedVersion and age up to Tile; eShopUrl and trackingRank may stay null.
 */
data class OfferTile(
	override val nodeId: Long,
	val offerId: Long,
	val offerTitle: String,
	val offerSubtitle: String,
	val offerBrands: List<String>,
	val offerImageUrls: List<String>,
	var offerTags: List<TagItem>,
	val social: OfferSocial,
	val isClippable: Boolean = false,
	var isClipped: Boolean = false,
	var isGreyedOut: Boolean = false,
	var isPreview: Boolean = false,
	var isVertical: Boolean = false,
	var eShopUrl: String? = null,
	val trackingRank: Long? = null,
	override val supportedVersion: String?,
	override val age: Age?
): Tile(nodeId, supportedVersion, age)
{
	override val viewType: ViewType = ViewType.OFFER

	// Compares only nodeId, title, clip state and tags
	override fun equals(other: Any?): Boolean
	{
		if(other is OfferTile)
		{
			// For example, a copy with isGreyedOut or eShopUrl changed is still equal, but one
			// with isClipped flipped or different offerTags is not.
			if(this.nodeId == other.nodeId && this.offerTitle == other.offerTitle
				&& this.isClipped == other.isClipped && this.offerTags == other.offerTags)
			{
				return true
			}
		}

		return false;
	}
}
