/*
 * Maps each scanned barcode string to a product built from that barcode alone.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.sharedentities.ShmProduct

internal object BarcodeToProduct : (String) -> ShmProduct {
    override fun invoke(barcode: String): ShmProduct {
        return ShmProduct(barcode)
    }
}
