/*
 * Pairs a required URL with its display label.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName

data class Link(@SerializedName("url") var url: String,
                @SerializedName("label") var label: String)
