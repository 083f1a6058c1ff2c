/*
 * Gathers a brand landing page from JSON: its internal name, whether it can be shared, the
 * customer brands, the presentation, the offer ids and the share data. Presentation is declared
 * non-null, while the brands, offer ids and share data may be null.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.share.Share

data class BrandLandingPage(@SerializedName("internal_name") var internalName: String,
                            @SerializedName("shareable") var shareable: Boolean,
                            @SerializedName("customer_brands") var customerBrands: MutableList<CustomerBrand>?,
                            @SerializedName("presentation") var presentation: Presentation,
                            @SerializedName("offer_ids")var offerIds: MutableList<Int>?,
                            @SerializedName("share_data")var shareData: Share?)
