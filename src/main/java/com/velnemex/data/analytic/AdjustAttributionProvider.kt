/*
 * Reads the network name from the Adjust SDK's current attribution, if there is one.
 */
package com.velnemex.data.analytic

import com.adjust.sdk.Adjust

class AdjustAttributionProvider : AttributionProviderContract {

    override fun getNetworkName(): String? = Adjust.getAttribution()?.network

}
