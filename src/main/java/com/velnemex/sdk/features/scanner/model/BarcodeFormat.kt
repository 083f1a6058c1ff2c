/*
 * Maps barcode format codes reported by ML Kit to the SDK's own format enum, where each entry
 * carries the lowercase name sent to the server; any unrecognised code becomes UNKNOWN.
 */
package com.velnemex.sdk.features.scanner.model

enum class BarcodeFormat(val serverName: String) {
    AZTEC("aztec"),
    CODE_39("code_39"),
    CODE_93("code_93"),
    CODE_128("code_128"),
    EAN_8("ean_8"),
    EAN_13("ean_13"),
    ITF("itf_2o5"),
    PDF_417("pdf_417"),
    QR_CODE("qr_code"),
    UPC_A("upc_a"),
    UPC_E("upc_e"),
    UNKNOWN("unknown");

    companion object {
        // Values are the ML Kit Barcode.FORMAT_* constants
        fun fromMLKitBarcodeFormat(barcodeFormat: Int): BarcodeFormat {
            // Matches the code exactly rather than as bit flags, so for example 256 gives QR_CODE,
            // while a combined or unlisted value such as 3 gives UNKNOWN.
            return when (barcodeFormat) {
                4096 -> AZTEC
                2 -> CODE_39
                4 -> CODE_93
                1 -> CODE_128
                64 -> EAN_8
                32 -> EAN_13
                128 -> ITF
                2048 -> PDF_417
                256 -> QR_CODE
                512 -> UPC_A
                1024 -> UPC_E
                else -> UNKNOWN
            }
        }
    }
}
