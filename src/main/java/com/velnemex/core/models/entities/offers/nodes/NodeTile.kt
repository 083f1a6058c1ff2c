/*
 * Gson-mapped kind of a node tile, read from lowercase snake_case JSON values.
 */
package com.velnemex.core.models.entities.offers.nodes

import com.google.gson.annotations.SerializedName

enum class NodeTile {
    @SerializedName("offer")
    OFFER,

    @SerializedName("corner")
    CORNER,

    @SerializedName("self_promo")
    SELF_PROMO,

    @SerializedName("expired_wallet")
    EXPIRED_WALLET;

    /**
     * True only for CORNER; every other constant gives false.
     */
    val isCorner: Boolean
        get() {
            return this == CORNER
        }
}
