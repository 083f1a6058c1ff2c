/*
 * Maps each supported barcode symbology to its dimension, the ZXing format used to draw it and the
 * scanner format used to read it, along with the JSON names Gson uses for it. Companion lookups
 * turn a ZXing or scanner format back into an entry and fall back to UNKNOWN. Per-entry helpers
 * split a code's characters into groups for display and check whether ZXing can encode a given
 * code in that symbology.
 */
package com.velnemex.core.models.entities.loyaltycards

import com.google.gson.annotations.SerializedName
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.velnemex.extensions.grouped
import com.velnemex.sdk.features.scanner.model.BarcodeFormat as ScannerBarcodeFormat

/**
 * data model for the different barcode types possible
 *
 * @constructor the list of attributes and possible values
 * @property dimension the dimension of the code (1D vs 2D)
 * @property writeFormat the ZXing Barcode format used to write the code
 * @property readFormat the scanner barcode format used to read the code
 *
 */
enum class BarcodeType(val dimension: BarcodeDimension?, val writeFormat: BarcodeFormat?, val readFormat: ScannerBarcodeFormat?) {

    @SerializedName("aztec")
    AZTEC(dimension = BarcodeDimension.TWO_DIMENSIONAL, writeFormat = BarcodeFormat.AZTEC, readFormat = ScannerBarcodeFormat.AZTEC),
    @SerializedName("code_39")
    CODE_39(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.CODE_39, readFormat = ScannerBarcodeFormat.CODE_39),
    @SerializedName("code_93")
    CODE_93(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.CODE_93, readFormat = ScannerBarcodeFormat.CODE_93),
    @SerializedName("code_128")
    CODE_128(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.CODE_128, readFormat = ScannerBarcodeFormat.CODE_128),
    @SerializedName("ean_8")
    EAN_8(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.EAN_8, readFormat = ScannerBarcodeFormat.EAN_8),
    @SerializedName("ean_13")
    EAN_13(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.EAN_13, readFormat = ScannerBarcodeFormat.EAN_13),
    /**
     * Gson reads either "itf_2o5" or "itf_14" into ITF but writes it back as "itf_2o5".
     */
    @SerializedName(value = "itf_2o5", alternate = ["itf_14"])
    ITF(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.ITF, readFormat = ScannerBarcodeFormat.ITF),
    @SerializedName("pdf_417")
    PDF_417(dimension = BarcodeDimension.TWO_DIMENSIONAL, writeFormat = BarcodeFormat.PDF_417, readFormat = ScannerBarcodeFormat.PDF_417),
    @SerializedName("qr_code")
    QR_CODE(dimension = BarcodeDimension.TWO_DIMENSIONAL, writeFormat = BarcodeFormat.QR_CODE, readFormat = ScannerBarcodeFormat.QR_CODE),
    @SerializedName("upc_a")
    UPC_A(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.UPC_A, readFormat = ScannerBarcodeFormat.UPC_A),
    @SerializedName("upc_e")
    UPC_E(dimension = BarcodeDimension.ONE_DIMENSIONAL, writeFormat = BarcodeFormat.UPC_E, readFormat = ScannerBarcodeFormat.UPC_E),
    /**
     * Fallback entry that has no dimension and no formats.
     */
    UNKNOWN(null, null, null);

    companion object {
        /**
         * Every entry except UNKNOWN, in declaration order; it is one shared ArrayList, so a
         * change made through it is seen by every other caller.
         */
        val readableBarcodeTypes = arrayListOf(AZTEC, CODE_39, CODE_93, CODE_128, EAN_8, EAN_13, ITF, PDF_417, QR_CODE, UPC_A, UPC_E)
        /**
         * Inverse of writeFormat; ZXing formats with no entry here, such as
         * BarcodeFormat.DATA_MATRIX, map to UNKNOWN rather than throwing.
         */
        fun getValueFromWriteFormat(format: BarcodeFormat): BarcodeType {
            return when(format) {
                BarcodeFormat.AZTEC -> AZTEC
                BarcodeFormat.CODE_39 -> CODE_39
                BarcodeFormat.CODE_93 -> CODE_93
                BarcodeFormat.CODE_128 -> CODE_128
                BarcodeFormat.EAN_8 -> EAN_8
                BarcodeFormat.EAN_13 -> EAN_13
                BarcodeFormat.ITF -> ITF
                BarcodeFormat.PDF_417 -> PDF_417
                BarcodeFormat.QR_CODE -> QR_CODE
                BarcodeFormat.UPC_A -> UPC_A
                BarcodeFormat.UPC_E -> UPC_E
                else -> UNKNOWN
            }
        }
        /**
         * Inverse of readFormat; any other scanner format maps to UNKNOWN, so for each entry in
         * readableBarcodeTypes, passing its readFormat here returns that same entry.
         */
        fun getValueFromReadFormat(format: ScannerBarcodeFormat): BarcodeType {
            return when(format) {
                ScannerBarcodeFormat.AZTEC -> AZTEC
                ScannerBarcodeFormat.CODE_39 -> CODE_39
                ScannerBarcodeFormat.CODE_93 -> CODE_93
                ScannerBarcodeFormat.CODE_128 -> CODE_128
                ScannerBarcodeFormat.EAN_8 -> EAN_8
                ScannerBarcodeFormat.EAN_13 -> EAN_13
                ScannerBarcodeFormat.ITF -> ITF
                ScannerBarcodeFormat.PDF_417 -> PDF_417
                ScannerBarcodeFormat.QR_CODE -> QR_CODE
                ScannerBarcodeFormat.UPC_A -> UPC_A
                ScannerBarcodeFormat.UPC_E -> UPC_E
                else -> UNKNOWN
            }
        }
    }

    /**
     * helper to format the barcode code by grouping its characters
     */
    fun getFormattedCode(code: String): String {
        // The when has no else branch and must cover every entry, so adding an entry fails to
        // compile until it is placed in one of these groups.
        return when(this) {
            // Two-dimensional codes and UNKNOWN are returned unchanged.
            AZTEC, PDF_417, QR_CODE, UNKNOWN -> code
            // One-dimensional codes go through grouped with a size per type: 3 for these, 4 for
            // EAN_8, and (3, 1) for EAN_13.
            CODE_39,CODE_93,CODE_128,UPC_A, UPC_E, ITF -> code.grouped(3)
            EAN_8 -> code.grouped(4)
            EAN_13 -> code.grouped(3, 1)
        }
    }

    @Throws(WriterException::class)
    fun validate(barcode: String): Boolean {
        // Encodes into a throwaway 400x400 matrix only to see whether ZXing accepts the content;
        // the encoded result is discarded.
        return try {
            // An entry without a writeFormat, which here is only UNKNOWN, returns false before any
            // encoding is tried.
            MultiFormatWriter().encode(barcode, this.writeFormat ?: return false, 400, 400)
            true
        } catch (e: Exception) {
            // When ZXing rejects the content, one of these three exception types is read as false;
            // any other exception reaches the caller.
            when (e) {
                is IllegalArgumentException, is WriterException, is ArrayIndexOutOfBoundsException -> false
                else -> throw e
            }
        }

    }
}
