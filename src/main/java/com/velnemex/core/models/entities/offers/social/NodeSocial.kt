/*
 * Holds one social activity entry for an offer (first name, photo, action string, date and an
 * optional rating), filled from JSON by Gson and parcelled by the companion wrapper.
 */
package com.velnemex.core.models.entities.offers.social

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import java.util.Date
import org.parceler.Parcel

/**
 * Every property has a default, so a no-argument constructor exists, which the wrapper calls
 * before setting each property.
 */
@Parcel(Parcel.Serialization.BEAN)
data class NodeSocial(
        @SerializedName("offer_id")
        @IValidate.RequiredField
        var offerId: Long? = null,

        @SerializedName("first_name")
        @IValidate.RequiredField
        var firstName: String? = null,

        @SerializedName("photo")
        @IValidate.RequiredField
        var photo: String? = null,

        @SerializedName("action")
        @IValidate.RequiredField
        var actionString: String? = null,

        @SerializedName("date")
        @IValidate.RequiredField
        var date: Date? = null,

        @SerializedName("rating")
        var rating: Int? = null): BaseEntity() {
}
