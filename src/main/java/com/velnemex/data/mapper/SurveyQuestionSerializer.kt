/*
 * Converts each Survey.Question variant to and from one flat record, SurveyQuestionData, whose
 * type string says which variant it is. Decoding reads that record first and then picks a variant
 * by type. It requires allowMultiple and propositions only for "multiple_choice". Any failure is
 * sent to the tracking helper and then rethrown. Encoding does the reverse and fills the two
 * optional fields only for MultipleChoice.
 */
package com.velnemex.data.mapper

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Survey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SurveyQuestionSerializer : KSerializer<Survey.Question>, KoinComponent {
    /**
     * Resolved lazily through Koin, so it is looked up only when a decode fails.
     */
    private val trackingHelper: TrackingHelperContract by inject()

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("velnemex.serialization.Survey.Question", SerialKind.CONTEXTUAL)

    @Suppress("TooGenericExceptionCaught")
    override fun deserialize(decoder: Decoder): Survey.Question {
        return try {
            val questionData = decoder.decodeSerializableValue(SurveyQuestionData.serializer())

            // For example, {"id":1,"text":"Q","type":"open"} yields Open(1, "Q"). A
            // "multiple_choice" record without allow_multiple throws here.
            when (questionData.type) {
                "binary" -> {
                    Survey.Question.Binary(questionData.id, questionData.text)
                }
                "open" -> Survey.Question.Open(questionData.id, questionData.text)
                "multiple_choice" -> Survey.Question.MultipleChoice(
                    questionData.id,
                    questionData.text,
                    questionData.allowMultiple
                        ?: throw SerializationException("Missing field 'allowMultiple'"),
                    questionData.propositions
                        ?: throw SerializationException("Missing field 'propositions'")
                )
                else -> throw SerializationException("Invalid type '${questionData.type}'")
            }
        } catch (throwable: Throwable) {
            // Every throwable is reported, including the SerializationExceptions above. It is then
            // rethrown unchanged, so callers still see the failure.
            trackingHelper.logEvent(
                TrackingEventType.Action.Crashlytics.LogException(
                    throwable
                )
            )
            throw throwable
        }
    }

    override fun serialize(encoder: Encoder, value: Survey.Question) {
        // This when has no else branch, so it compiles only while these three cases cover every
        // Question subtype. A new subtype needs a type string here and a matching branch in
        // deserialize.
        val type = when (value) {
            is Survey.Question.Binary -> "binary"
            is Survey.Question.Open -> "open"
            is Survey.Question.MultipleChoice -> "multiple_choice"
        }

        // Binary and Open questions get null for both fields, the same as the data class defaults.
        val allowMultiple = (value as? Survey.Question.MultipleChoice)?.allowMultiple
        val propositions = (value as? Survey.Question.MultipleChoice)?.propositions

        encoder.encodeSerializableValue(
            SurveyQuestionData.serializer(),
            SurveyQuestionData(
                value.id,
                value.text,
                type,
                allowMultiple,
                propositions
            )
        )
    }

    /**
     * Flat serial form used in both directions. Both nullable fields default to null, so binary
     * and open records may leave them out.
     */
    @Suppress("ConstructorParameterNaming")
    @Serializable
    data class SurveyQuestionData(
        val id: Long,
        val text: String,
        val type: String,
        @SerialName("allow_multiple")
        val allowMultiple: Boolean? = null,
        val propositions: List<Survey.Question.MultipleChoice.Proposition>? = null
    )
}
