/*
 * Enum of two barcode categories, each holding the plain format-name strings it admits; kotlinx
 * serialization goes through BarcodeFormatSerializer.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = BarcodeFormatSerializer::class)
enum class BarcodeFormat(val barcodeFormatAllowed: List<String>) {
    BARCODE(
        listOf("EAN8",
            "EAN13",
            "UPCA",
            "UPCE",
            "CODE128",
            "I25",
            "CODE39",
            "CODE93",
            "ISBN10",
            "ISBN13",
            "DATABAR",
            "DATABAR_EXP",
            "CODABAR")),
    /**
     * Names are matched as strings only; AZTEC, which BarcodeType supports, appears in neither
     * list.
     */
    BARCODE_2D(listOf("QRCODE", "PDF417"))
}
