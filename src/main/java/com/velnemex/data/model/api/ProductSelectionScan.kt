/*
 * Decodes a product-selection scan setting from JSON and turns it into the SDK's
 * ShmProductSelectionScanInformation, copying allowed barcode formats only when sent.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionScanInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProductSelectionScan(
    @SerialName("matching_method")
    val matchingMethod: ScanMatchingMethod,
    val remote: Boolean = false,
    @SerialName("error_message")
    val errorMessage: String? = null,
    @SerialName("code_type")
    val barcodeFormat: BarcodeFormat? = null,
) {
    /**
     * True for any matching method other than EXACT; only EXACT with remote false reads as local.
     */
    val isRemote: Boolean
        get() = matchingMethod != ScanMatchingMethod.EXACT || remote

    fun toShmProductSelectionScan(): ShmProductSelectionScanInformation {
        return ShmProductSelectionScanInformation(
            errorMessage,
            matchingMethod.toShmScanMatchingMethod(),
            remote
        ).apply {
            // Skipped when code_type is absent, leaving that field unassigned.
            barcodeFormat?.let { this.barcodeFormatsAllowed = it.barcodeFormatAllowed }
        }
    }
}
