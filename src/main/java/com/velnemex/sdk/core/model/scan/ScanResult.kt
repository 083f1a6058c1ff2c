package com.velnemex.sdk.core.model.scan

import com.velnemex.sdk.core.errors.exceptions.ShmException
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.features.scanner.model.BarcodeFormat

/**
 * ScanResult is available whether the scan was successful or not.
 * It will impact how you process the result and display to the user a scanned barcode.
 */
sealed interface ScanResult {

    /**
     * Meta: The barcode itself
     */
    val barcode: String

    /**
     * Meta: The barcode format
     */
    val barcodeFormat: BarcodeFormat

    /**
     * This scan resulted in an error.
     *
     * @param error The error returned by the scan process.
     * @param barcode Meta: The barcode itself
     * @param barcodeFormat  Meta: The barcode format
     */
    data class Error(val error: ShmException, override val barcode: String, override val barcodeFormat: BarcodeFormat) :
        ScanResult

    /**
     * This scan is for a barcode that the user is not eligible to
     *
     * @param reason Explanation why that barcode is not eligible
     * @param barcode Meta: The barcode itself
     * @param barcodeFormat  Meta: The barcode format
     */
    data class IsNotEligible(
        val reason: String,
        override val barcode: String,
        override val barcodeFormat: BarcodeFormat
    ) :
        ScanResult

    /**
     * This scan is for a barcode that relates to offers that are not activated from the current user.
     *
     * @param matchingOffers: The offers matching this barcode
     * @param barcode Meta: The barcode itself
     * @param barcodeFormat  Meta: The barcode format
     */
    data class IsEligibleButNotActivated(
        val matchingOffers: List<ShmOffer>,
        override val barcode: String,
        override val barcodeFormat: BarcodeFormat
    ) :
        ScanResult

    /**
     * This scan is for a barcode that relates to offers that are activated from the current user.
     *
     * @param matchingOffers: The offers matching this barcode. There might be multiple offers for a barcode
     * @param barcode Meta: The barcode itself
     * @param barcodeFormat  Meta: The barcode format
     */
    data class IsEligible(
        val matchingOffers: List<ShmOffer>,
        override val barcode: String,
        override val barcodeFormat: BarcodeFormat
    ) : ScanResult

}
