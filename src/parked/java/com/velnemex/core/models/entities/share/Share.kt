/*
 * Holds the content of a share: a title and an outline, the private, public and common message
 * parts, and an optional tracking event. Gson maps the JSON keys onto the fields, and
 * RequiredField marks every field except trackingEvent. Parceler builds a Share through the
 * annotated constructor, whose parameter order the wrapper follows.
 */
package com.velnemex.core.models.entities.share

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Share @ParcelConstructor constructor(
        @SerializedName("title") @IValidate.RequiredField var title: String,
        @SerializedName("outline") @IValidate.RequiredField var outline: String,
        @SerializedName("private_message") @IValidate.RequiredField var privateMessage: PrivateMessageShare,
        @SerializedName("public_message") @IValidate.RequiredField var publicMessage: PublicMessageShare,
        @SerializedName("common") @IValidate.RequiredField var common: CommonShare,
        @SerializedName("tracking_event") var trackingEvent: ShareTrackingEvent?
) : BaseEntity()
