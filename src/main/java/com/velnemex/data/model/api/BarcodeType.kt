/*
 * Links each app barcode type to its dimension, its ZXing write format and its scanner read
 * format, with UNKNOWN carrying null for all three. The companion converts a format from either
 * library back to a type, and any format without an entry becomes UNKNOWN. validate runs a real
 * ZXing encode to decide whether a string fits the type's write format. getFormattedCode picks
 * per-type grouping arguments for showing the code. Serialization goes through
 * BarcodeTypeSerializer.
 */
package com.velnemex.data.model.api

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.velnemex.core.models.entities.loyaltycards.BarcodeDimension
import com.velnemex.extension.grouped
import com.velnemex.sdk.features.scanner.model.BarcodeFormat as BarcodeScanFormat
import kotlinx.serialization.Serializable

@Serializable(with = BarcodeTypeSerializer::class)
enum class BarcodeType(val dimension: BarcodeDimension?, val writeFormat: BarcodeFormat?, val readFormat: BarcodeScanFormat?) {
    AZTEC(BarcodeDimension.TWO_DIMENSIONAL, BarcodeFormat.AZTEC, BarcodeScanFormat.AZTEC),
    CODE_39(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.CODE_39, BarcodeScanFormat.CODE_39),
    CODE_93(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.CODE_93, BarcodeScanFormat.CODE_93),
    CODE_128(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.CODE_128, BarcodeScanFormat.CODE_128),
    EAN_8(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.EAN_8, BarcodeScanFormat.EAN_8),
    EAN_13(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.EAN_13, BarcodeScanFormat.EAN_13),
    ITF(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.ITF, BarcodeScanFormat.ITF),
    PDF_417(BarcodeDimension.TWO_DIMENSIONAL, BarcodeFormat.PDF_417, BarcodeScanFormat.PDF_417),
    QR_CODE(BarcodeDimension.TWO_DIMENSIONAL, BarcodeFormat.QR_CODE, BarcodeScanFormat.QR_CODE),
    UPC_A(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.UPC_A, BarcodeScanFormat.UPC_A),
    UPC_E(BarcodeDimension.ONE_DIMENSIONAL, BarcodeFormat.UPC_E, BarcodeScanFormat.UPC_E),
    /**
     * Its null write format makes validate return false for any input.
     */
    UNKNOWN(null, null, null);

    companion object {
        /**
         * Reverse of writeFormat. For example, BarcodeFormat.QR_CODE gives QR_CODE, while a ZXing
         * format with no branch here, such as DATA_MATRIX, gives UNKNOWN.
         */
        fun getValueFromWriteFormat(format: BarcodeFormat) = when (format) {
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

        /**
         * Same mapping for scanner formats: any scanner format outside these eleven branches falls
         * back to UNKNOWN.
         */
        fun getValueFromReadFormat(format: BarcodeScanFormat) = when (format) {
            BarcodeScanFormat.AZTEC -> AZTEC
            BarcodeScanFormat.CODE_39 -> CODE_39
            BarcodeScanFormat.CODE_93 -> CODE_93
            BarcodeScanFormat.CODE_128 -> CODE_128
            BarcodeScanFormat.EAN_8 -> EAN_8
            BarcodeScanFormat.EAN_13 -> EAN_13
            BarcodeScanFormat.ITF -> ITF
            BarcodeScanFormat.PDF_417 -> PDF_417
            BarcodeScanFormat.QR_CODE -> QR_CODE
            BarcodeScanFormat.UPC_A -> UPC_A
            BarcodeScanFormat.UPC_E -> UPC_E
            else -> UNKNOWN
        }

        /**
         * Lists every type except UNKNOWN, in declaration order. It is a mutable ArrayList held in
         * the companion, so a change made by one caller is seen by all callers.
         */
        val readableBarcodeTypes = arrayListOf(AZTEC,
                                               CODE_39,
                                               CODE_93,
                                               CODE_128,
                                               EAN_8,
                                               EAN_13,
                                               ITF,
                                               PDF_417,
                                               QR_CODE,
                                               UPC_A,
                                               UPC_E)
    }

    // A barcode is valid when it can be encoded in this type's write format
    // UNKNOWN has no write format, so it validates nothing.
    fun validate(barcode: String) = writeFormat != null && try {
        // The encoded matrix is thrown away; only whether encode throws decides the result.
        MultiFormatWriter().encode(barcode, writeFormat, 400, 400)
        true
    } catch (e: Exception) {
        // Encoding rejections, such as non-digit text given to EAN_13, become false. Any other
        // exception is rethrown rather than hidden as an invalid code.
        when (e) {
            is WriterException, is IllegalArgumentException, is ArrayIndexOutOfBoundsException -> false
            else -> throw e
        }
    }

    /**
     * The when covers every entry without an else, so a new enum entry will not compile until it
     * gets a branch here.
     */
    fun getFormattedCode(code: String): String = when (this) {
        CODE_39,
        CODE_93,
        CODE_128,
        UPC_A,
        UPC_E,
        ITF -> code.grouped(3)
        // EAN_13 is the only type that passes a second argument to grouped.
        EAN_13 -> code.grouped(3, 1)
        EAN_8 -> code.grouped(4)
        // Two-dimensional codes and UNKNOWN are returned unchanged.
        PDF_417,
        QR_CODE,
        AZTEC,
        UNKNOWN -> code
    }
}
