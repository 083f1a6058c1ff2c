/*
 * An ArrayList of background refresh results whose size simply returns the ArrayList's own count.
 */
package com.velnemex.core.models.entities.offers

class BackgroundFetchResult: ArrayList<BackgroundFetchRefreshOffersResult>() {
    override val size: Int
        get() = super.size
}
