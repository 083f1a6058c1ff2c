/*
 * Offer condition entity that Gson fills from JSON keys and Parceler turns into parcels through
 * the annotated constructor. It holds a heading and content, both marked as required fields, and
 * an optional link.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class OfferCondition @ParcelConstructor constructor(@field:IValidate.RequiredField @field:SerializedName("heading") var heading: String,
                                                    @field:IValidate.RequiredField @field:SerializedName("content") var content: String,
                                                    @field:SerializedName("link") var link: Link?) : BaseEntity()
