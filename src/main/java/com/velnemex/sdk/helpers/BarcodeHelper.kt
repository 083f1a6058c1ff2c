/*
 * Converts scanned barcode values: it expands an eight-character UPC-E code into its
 * twelve-character UPC-A form, and pads some numeric formats with leading zeros to fourteen
 * characters. Both methods keep no state, and UPC-E input that fails a check throws
 * IllegalStateException instead of returning a value.
 */
package com.velnemex.sdk.helpers

import com.velnemex.sdk.features.scanner.model.BarcodeFormat

object BarcodeHelper {

    private const val UPCE_LENGTH = 8

    /**
     * Index 0 must be 0 or 1 and index 7 is copied to the end. The digit at index 6 decides where
     * the four or five zeros are inserted, so every branch yields twelve characters.
     */
    fun expandUPCEToUPCA(upce: String): String {
        if (upce.length == UPCE_LENGTH) {
            if (upce[0] == '0' || upce[0] == '1') {
                return when {
                    // Example: "01234505" has index 6 = '0', so it becomes "012" + "0" + "0000" +
                    // "345" + "5" = "012000003455".
                    upce[6] == '0' || upce[6] == '1' || upce[6] == '2' -> upce.substring(0..2) + upce[6] + "0000" + upce.substring(3..5) + upce[7]
                    upce[6] == '3' -> upce.substring(0..3) + "00000" + upce.substring(4..5) + upce[7]
                    upce[6] == '4' -> upce.substring(0..4) + "00000" + upce[5] + upce[7]
                    upce[6] == '5' || upce[6] == '6' || upce[6] == '7' || upce[6] == '8' || upce[6] == '9' -> upce.substring(0..5) + "0000" + upce[6] + upce[7]
                    else -> throw IllegalStateException("The UPC-E $upce is invalid. 6th character must be a number")
                }
            } else {
                throw IllegalStateException("The UPC-E $upce is invalid. It must starts by 0 or 1")
            }
        } else {
            throw IllegalStateException("The UPC-E $upce is invalid. It must be $UPCE_LENGTH characters")
        }
    }

    fun convertToGTIN14(barcode: String, barcodeType: BarcodeFormat): String {
        // The when is used as a value and has no else branch, so every BarcodeFormat value needs a
        // branch here or the code does not compile.
        return when (barcodeType) {
            BarcodeFormat.QR_CODE -> barcode
            BarcodeFormat.AZTEC -> barcode
            BarcodeFormat.PDF_417 -> barcode
            // Example: the twelve-character UPC-A "012345678905" gets two zeros and becomes
            // "00012345678905". Input longer than fourteen characters gives List a negative size,
            // and List throws.
            BarcodeFormat.UPC_A -> List(14 - barcode.length) { "0" }.joinToString("") + barcode
            // UPC-E is returned as scanned and is not expanded or padded.
            BarcodeFormat.UPC_E -> barcode
            BarcodeFormat.EAN_8 -> List(14 - barcode.length) { "0" }.joinToString("") + barcode
            BarcodeFormat.EAN_13 -> List(14 - barcode.length) { "0" }.joinToString("") + barcode
            BarcodeFormat.CODE_39 -> barcode
            BarcodeFormat.CODE_93 -> barcode
            BarcodeFormat.CODE_128 -> List(14 - barcode.length) { "0" }.joinToString("") + barcode
            BarcodeFormat.ITF -> List(14 - barcode.length) { "0" }.joinToString("") + barcode
            BarcodeFormat.UNKNOWN -> barcode
        }
    }
}
