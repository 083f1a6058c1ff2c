/*
 * Holds a heading and a set of labels for an offer's date conditions, and picks which label to
 * show from the status DateConditionsStatus computes for a lifecycle and the isEshop flag.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.helpers.DateConditionsStatus
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class DateConditions @ParcelConstructor constructor(
        @SerializedName("heading")
        @IValidate.RequiredField
        var dateConditionsHeading: String,

        @SerializedName("labels")
        @IValidate.RequiredField
        var dateConditionsLabels: DateConditionsLabel
) : BaseEntity() {

    /**
     * OPENED and NEAR_CLOSED_DATE share the opened label, and HIDDEN yields noLongerSubmittable.
     * Any status not listed returns null, so callers must handle a missing label.
     */
    fun getCurrentDateConditionsLabel(lifecycle: Lifecycle, isEshop: Boolean): String? {
        return when (DateConditionsStatus.getDateConditionsStatus(lifecycle, isEshop)) {
            DateConditionsStatus.NOT_OPENED_YET -> dateConditionsLabels.displayed
            DateConditionsStatus.OPENED, DateConditionsStatus.NEAR_CLOSED_DATE -> dateConditionsLabels.opened
            DateConditionsStatus.STILL_SUBMITTABLE -> dateConditionsLabels.stillSubmittable
            DateConditionsStatus.NOT_SUBMITTABLE -> dateConditionsLabels.closed
            DateConditionsStatus.HIDDEN -> dateConditionsLabels.noLongerSubmittable
            else -> null
        }
    }
}
