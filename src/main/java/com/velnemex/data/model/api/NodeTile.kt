/*
 * Lists the tile kinds a node can have, decoded through NodeTileSerializer, with predicates so
 * callers can test a kind without comparing constants.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = NodeTileSerializer::class)
enum class NodeTile {
    OFFER, CORNER, SELF_PROMO, EXPIRED_FAVORITES, CASHBACK_BOOST, UNKNOWN;

    fun isOffer(): Boolean {
        return this == OFFER
    }

    fun isCorner(): Boolean {
        return this == CORNER
    }

    /**
     * True only for OFFER and CORNER; every other constant, UNKNOWN included, gives false.
     */
    fun isOfferOrCorner(): Boolean {
        return isOffer() || isCorner()
    }

    fun isSelfPromo(): Boolean {
        return this == SELF_PROMO
    }

	fun isCashbackBoost(): Boolean {
		return this == CASHBACK_BOOST
	}

    fun isUnknown(): Boolean {
        return this == UNKNOWN
    }
}
