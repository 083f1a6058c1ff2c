/*
 * Carries a customer brand's logo image URL, which may be null.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName

data class CustomerBrand(@SerializedName("logo_image_url") var logoImageUrl: String?)
