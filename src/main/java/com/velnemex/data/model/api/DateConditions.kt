/*
 * Holds a heading and a set of status labels, and picks the label text that matches the status
 * DateConditionsStatus derives from a lifecycle and the isEshop flag.
 */
package com.velnemex.data.model.api

import com.velnemex.helper.DateConditionsStatus
import kotlinx.serialization.Serializable

@Serializable
data class DateConditions(
    @ValidateContract.RequiredField val heading: String? = null,
    @ValidateContract.RequiredField val labels: DateConditionsLabel? = null
) : BaseEntity() {
    fun getCurrentDateConditionsLabel(lifecycle: Lifecycle, isEshop: Boolean): String? {
        return when (DateConditionsStatus.getDateConditionsStatus(lifecycle, isEshop)) {
            DateConditionsStatus.NOT_OPENED_YET -> labels?.displayed
            // OPENED and NEAR_CLOSED_DATE share the opened label, while HIDDEN maps to
            // noLongerSubmittable rather than closed.
            DateConditionsStatus.OPENED, DateConditionsStatus.NEAR_CLOSED_DATE -> labels?.opened
            DateConditionsStatus.STILL_SUBMITTABLE -> labels?.stillSubmittable
            DateConditionsStatus.NOT_SUBMITTABLE -> labels?.closed
            DateConditionsStatus.HIDDEN -> labels?.noLongerSubmittable
            else -> null
        }
    }
}
