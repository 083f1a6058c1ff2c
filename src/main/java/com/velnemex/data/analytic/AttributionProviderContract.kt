/*
 * Declares a single lookup for an attribution network name, which may be null.
 */
package com.velnemex.data.analytic

interface AttributionProviderContract {

    fun getNetworkName(): String?

}
