package com.velnemex.sdk.core.model.submission

import com.google.gson.annotations.SerializedName

/**
 * Represents a submitted product.
 *
 * @param id The ID of the product.
 * @param barcode The barcode of the product.
 */
public data class PostSubmissionProduct(
    @SerializedName("id") val id: Long?,
    @SerializedName("barcode") val barcode: String?
)
