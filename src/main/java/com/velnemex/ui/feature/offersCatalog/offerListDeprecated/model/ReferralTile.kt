/*
 * Referral tile with an optional deeplink, no supported version or age, and the REFERRAL view
 * type.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.deeplinklogic.Deeplink

class ReferralTile(nodeId: Long, val deeplink: Deeplink? = null) : Tile(nodeId, null, null) {
    override val viewType: ViewType = ViewType.REFERRAL
}
