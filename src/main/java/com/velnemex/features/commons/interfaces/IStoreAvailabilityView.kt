/*
 * View contract for opening a store availability report for one offer id.
 */
package com.velnemex.features.commons.interfaces

interface IStoreAvailabilityView {
    fun showStoreAvailabilityReport(offerId: Long)
}
