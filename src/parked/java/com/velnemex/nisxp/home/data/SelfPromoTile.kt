/*
 * A tile with an optional image URL and deeplink; its null supportedVersion makes
 * isAccessibleForVersion always return true.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.core.models.entities.notifications.Deeplink

data class SelfPromoTile(
        override val nodeId: Long,
        val imageUrl: String? = null,
        val deeplink: Deeplink? = null
) : Tile(nodeId, null, null) {
    override val viewType = ViewType.SELF_PROMO
}
