/*
 * Reads the network name from Adjust's current attribution, or returns null when there is none.
 */
package com.velnemex.helpers.analytics

import com.adjust.sdk.Adjust

class AdjustAttributionProvider : AttributionProvider {
    override fun getNetworkName(): String? {
        val attribution = Adjust.getAttribution()
        return attribution?.network
    }
}
