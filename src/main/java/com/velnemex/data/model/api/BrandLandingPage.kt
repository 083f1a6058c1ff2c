/*
 * Serializable model of a brand landing page from the API; isAgeRestrictionNeeded reports whether
 * the age restriction check is due again by comparing the time since
 * lastAgeRestrictionSelectionDate with the recheck period.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandLandingPage(
    @SerialName("internal_name")
    var internalName: String,

    var shareable: Boolean,

    @SerialName("customer_brands")
    var customerBrands: List<BLPCustomerBrand>? = null,

    var presentation: BLPPresentation,

    @SerialName("offer_ids")
    var offerIds: List<Int>? = null,

    @SerialName("share_data")
    var shareData: Share? = null,

    var lastAgeRestrictionSelectionDate: Long = 0,

    @SerialName("age_restriction")
    var ageRestriction: AgeRestriction? = null
) {
    /**
     * A null ageRestriction returns false; recheckPeriod 3600 gives 3,600,000 ms, so a selection
     * 3,600,001 ms old returns true.
     */
    fun isAgeRestrictionNeeded(): Boolean {
        ageRestriction?.let {
            // Recheck period is in seconds; falls back to one day when missing or not positive
            val recheckPeriod = it.recheckPeriod?.toLong() ?: 0L
            val refreshValue = if (recheckPeriod > 0L) recheckPeriod * 1000 else REFRESH_DEFAULT_AGE_RESTRICTION
            // With the default date of 0, the difference is the full current epoch time, so a
            // recheck is due.
            val timeDiff = System.currentTimeMillis() - lastAgeRestrictionSelectionDate
            if (timeDiff > refreshValue) {
                return true
            } else {
                return false
            }
        }

        return false
    }
}
