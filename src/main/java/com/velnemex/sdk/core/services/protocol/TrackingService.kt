/*
 * Declares reporting a scanned barcode for one product of an offer, which yields a ScanResponse.
 */
package com.velnemex.sdk.core.services.protocol

import com.velnemex.sdk.core.model.scan.ScanResponse

import io.reactivex.Single

interface TrackingService {
    fun scan(offerId: Int, productId: Int, barcode: String, barcodeType: String): Single<ScanResponse>
}
