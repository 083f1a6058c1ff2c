/*
 * Converts additional step entries between JSON and the AdditionalStep variants, using the
 * step_type field to pick the branch in both directions. Decoding first reads the whole entry as a
 * JSON tree, then decodes the nested survey or proof capture object with the same Json instance. A
 * null entry, the "unknown" type, a missing title or payload, or a payload that fails its check
 * all give AdditionalStep.Unknown. An unrecognised type, or a SerializationException raised while
 * decoding a payload, is logged through the injected tracking helper and also gives Unknown. Both
 * directions work only with the Json format.
 */
package com.velnemex.data.mapper

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.AdditionalStep
import com.velnemex.data.model.api.ProofCaptureConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val ELEMENT_PROOF_CAPTURE = "proof_capture"
private const val ELEMENT_SURVEY = "survey"
private const val ELEMENT_TITLE = "title"
private const val ELEMENT_STEP_TYPE = "step_type"
/**
 * These indices must match the order of the element() calls in descriptor (title 0, step_type 1,
 * survey 2, proof_capture 3), because serialize writes each element by index.
 */
private const val ELEMENT_INDEX_TITLE = 0
private const val ELEMENT_INDEX_STEP_TYPE = 1
private const val ELEMENT_INDEX_SURVEY = 2
private const val ELEMENT_INDEX_PROOF_CAPTURE = 3
private const val TYPE_UNKNOWN = "unknown"
private const val TYPE_PROOF_CAPTURE = "proof_capture"
private const val TYPE_SURVEY = "survey"

class AdditionalStepSerializer : KSerializer<AdditionalStep>, KoinComponent {
    /**
     * The `by inject()` delegate is lazy, so Koin resolves the helper only when a decode failure
     * is first logged.
     */
    private val trackingHelper: TrackingHelperContract by inject()

    /**
     * SurveyData is a wire-only wrapper that nests asked_on under the survey key; the domain
     * Survey holds askedOn directly.
     */
    private val surveySerializer = SurveyData.serializer()
    private val proofCaptureSerializer = ProofCaptureConfiguration.serializer()
    private val stringSerializer = String.serializer()

    /**
     * Only serialize uses this descriptor; deserialize reads a JsonElement tree and never consults
     * it.
     */
    override val descriptor = buildClassSerialDescriptor("velnemex.serialization.AdditionalStep") {
        element(ELEMENT_TITLE, stringSerializer.descriptor)
        element(ELEMENT_STEP_TYPE, stringSerializer.descriptor)
        element(ELEMENT_SURVEY, surveySerializer.descriptor)
        element(ELEMENT_PROOF_CAPTURE, proofCaptureSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): AdditionalStep {
        // Reading the raw tree needs JsonDecoder; any other decoder gets an IllegalStateException
        // from error().
        if (decoder !is JsonDecoder) error("JsonDecoder is required")

        val jsonElement = decoder.decodeJsonElement()

        // An explicit JSON null becomes Unknown without logging anything.
        if (jsonElement is JsonNull) return AdditionalStep.Unknown()

        val jsonObject = jsonElement.jsonObject
        try {
            // A missing step_type yields null here and falls into the else branch, so it is thrown
            // and logged. In contrast, {"step_type":"survey"} with no title returns Unknown with
            // nothing logged.
            when (jsonObject[ELEMENT_STEP_TYPE]?.jsonPrimitive?.content) {
                TYPE_PROOF_CAPTURE -> {
                    // A missing title or proof_capture object returns Unknown silently; only
                    // decoding failures reach the catch below.
                    val title = jsonObject[ELEMENT_TITLE]?.jsonPrimitive ?: return AdditionalStep.Unknown()
                    val jsonProofCaptureTree = jsonObject[ELEMENT_PROOF_CAPTURE] ?: return AdditionalStep.Unknown()
                    val proofCaptureData = decoder.json.decodeFromJsonElement(proofCaptureSerializer, jsonProofCaptureTree)

                    if (proofCaptureData.isValid()) {
                        return AdditionalStep.ProofCapture(title = title.content, configuration = proofCaptureData)
                    } else {
                        return AdditionalStep.Unknown()
                    }
                }
                TYPE_SURVEY -> {
                    val title = jsonObject[ELEMENT_TITLE]?.jsonPrimitive ?: return AdditionalStep.Unknown()
                    val jsonSurveyTree = jsonObject[ELEMENT_SURVEY] ?: return AdditionalStep.Unknown()
                    val surveyData = decoder.json.decodeFromJsonElement(surveySerializer, jsonSurveyTree)

                    // asked_on defaults to null, so an absent or null asked_on turns a survey step
                    // into Unknown.
                    if (surveyData.askedOn != null) {
                        return AdditionalStep.Survey(title = title.content, askedOn = surveyData.askedOn)
                    } else {
                        return AdditionalStep.Unknown()
                    }
                }
                TYPE_UNKNOWN -> return AdditionalStep.Unknown()
                else -> throw SerializationException("Invalid step_type")
            }
        } catch (e: SerializationException) {
            // Failures in nested payloads and unrecognised step types both land here. Logging and
            // returning Unknown keeps one bad step from failing the decode of the data that
            // contains it.
            trackingHelper.logEvent(event = TrackingEventType.Action.Crashlytics.LogException(throwable = e))
            return AdditionalStep.Unknown()
        }
    }

    override fun serialize(encoder: Encoder, value: AdditionalStep) {
        if (encoder !is JsonEncoder) error("JsonEncoder is required")

        // Title is written first for every variant. Unknown writes only title and step_type, which
        // decodes back to Unknown.
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, index = ELEMENT_INDEX_TITLE, value.title)
            when (value) {
                is AdditionalStep.ProofCapture -> {
                    encodeStringElement(descriptor, index = ELEMENT_INDEX_STEP_TYPE, TYPE_PROOF_CAPTURE)
                    encodeSerializableElement(descriptor, index = ELEMENT_INDEX_PROOF_CAPTURE, proofCaptureSerializer, value.configuration)
                }
                is AdditionalStep.Survey -> {
                    encodeStringElement(descriptor, index = ELEMENT_INDEX_STEP_TYPE, TYPE_SURVEY)
                    // askedOn is wrapped so that it is emitted as {"asked_on": ...} inside survey,
                    // the shape the decode branch expects.
                    encodeSerializableElement(descriptor, index = ELEMENT_INDEX_SURVEY, surveySerializer, SurveyData(value.askedOn))
                }
                is AdditionalStep.Unknown -> {
                    encodeStringElement(descriptor, index = ELEMENT_INDEX_STEP_TYPE, TYPE_UNKNOWN)
                }
            }
            // Closes the object opened by beginStructure; it must follow every element write.
            endStructure(descriptor)
        }
    }

    @Serializable
    data class SurveyData(@SerialName("asked_on") val askedOn: String? = null)
}
