/*
 * Declares checking a barcode against an offer, which yields a Boolean.
 */
package com.velnemex.sdk.core.services.protocol

import io.reactivex.Single

interface ProductSelectionService {
    fun verify(offerId: Int, barcode: String, barcodeType: String, isInSubmissionProcess: Boolean): Single<Boolean>
}
