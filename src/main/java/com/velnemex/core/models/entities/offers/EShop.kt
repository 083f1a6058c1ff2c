/*
 * Holds the e-shop data of an offer, mapped by Gson from url, heading and navbar_hidden, and
 * parcelled by Parceler as a bean.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class EShop(
    @SerializedName("url")
    @field:IValidate.RequiredField
    var url: String? = null,
    @SerializedName("heading")
    @field:IValidate.RequiredField
    var heading: String? = null,
    @SerializedName("navbar_hidden")
    var navbarHidden: Boolean = false
) : BaseEntity() {
    /**
     * Copies only the non-null heading and url of the given EShop, and never navbarHidden. A null
     * argument leaves this object unchanged.
     */
    fun override(overrideEshop: EShop?) {
        overrideEshop ?: return
        overrideEshop.heading?.let { heading = it }
        overrideEshop.url?.let { url = it }
    }

}
