/*
 * Maps a JSON tutorial step object to a TutorialStep subtype, chosen by its "key" string and
 * matched against the companion constants. Each subtype receives the optional header and footer
 * text, and "custom" also requires "image_url". Unlike the cashback deserializer, failures return
 * null rather than a placeholder. This happens for a null or non-object element, an unmatched key
 * or a caught parse error, and only the last is logged first.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.ui.TutorialStep
import java.lang.reflect.Type

internal class TutorialStepDeserializer(private val exceptionLogger: IExceptionLogger) : JsonDeserializer<TutorialStep> {

    /**
     * These strings must equal what TutorialStep.key yields for each subtype, because
     * TutorialStepSerializer writes that key and this class matches it on reading.
     */
    companion object {
        private const val REFUND_TYPE = "refund"
        private const val SCAN_TYPE = "scan"
        private const val RECEIPT_CAPTURE_TYPE = "receipt_capture"
        private const val NOSCAN_TYPE = "no_scan"
        private const val CUSTOM_TYPE = "custom"
        private const val SELECT_OFFER_TYPE = "select_offer"
        private const val SURVEY_TYPE = "survey"
        private const val PURCHASE_TYPE = "purchase"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TutorialStep? {
        return json?.takeIf { it.isJsonObject }
            ?.asJsonObject
            ?.let { rootObject ->
                return try {
                    // "key" is required. If it is missing, asString throws NullPointerException
                    // and the step is logged and dropped, whereas an unrecognised value returns
                    // null without logging.
                    val key = rootObject["key"].asString
                    // Header and footer are optional: a missing key or a JSON null yields null.
                    val headerContent = rootObject["header_content"]?.takeUnless { it.isJsonNull }?.asString
                    val footerContent = rootObject["footer_content"]?.takeUnless { it.isJsonNull }?.asString
                    when (key) {
                        REFUND_TYPE -> TutorialStep.Refund(header = headerContent, footer = footerContent)
                        SCAN_TYPE -> TutorialStep.Scan(header = headerContent, footer = footerContent)
                        RECEIPT_CAPTURE_TYPE -> TutorialStep.TakePicture(header = headerContent, footer = footerContent)
                        NOSCAN_TYPE -> TutorialStep.NoScan(header = headerContent, footer = footerContent)
                        SURVEY_TYPE -> TutorialStep.Survey(header = headerContent, footer = footerContent)
                        // image_url has no null guard, so a custom step without it throws here and
                        // is dropped after logging.
                        CUSTOM_TYPE -> TutorialStep.Custom(header = headerContent, footer = footerContent, imageUrl = rootObject["image_url"].asString)
                        SELECT_OFFER_TYPE -> TutorialStep.SelectNoBarcodeOffer(header = headerContent, footer = footerContent)
                        PURCHASE_TYPE -> TutorialStep.Purchase(header = headerContent, footer = footerContent)
                        else -> {
                            null
                        }
                    }
                } catch (e: Exception) {
                    when (e) {
                        is NullPointerException, is ClassCastException, is UnsupportedOperationException, is IllegalStateException -> {
                            exceptionLogger.logException(e)
                            // A logged error returns null, the same result as an unknown key, so a
                            // caller cannot tell the two apart from the return value.
                            null
                        }
                        else -> throw e
                    }
                }
            } ?: return null
    }
}
