/*
 * Gson serializer for AdditionalStep that produces the object shape AdditionalStepDeserializer
 * reads. A written step therefore reads back as the same kind, as long as its fields pass the
 * reader's checks.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.core.models.entities.offers.submission.AdditionalStep
import java.lang.reflect.Type

/**
 * Writes title and step_type, with the survey or proof_capture object that the step type names, as
 * AdditionalStepDeserializer reads them.
 */
class AdditionalStepSerializer : JsonSerializer<AdditionalStep> {
    override fun serialize(src: AdditionalStep, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            // Written for every kind, since the reader needs a title for both known kinds.
            addProperty("title", src.title)
            when (src) {
                is AdditionalStep.ProofCapture -> {
                    addProperty("step_type", "proof_capture")
                    // Serialized through the context, so the configuration goes through the same
                    // Gson setup that the reader's context.deserialize uses.
                    add("proof_capture", context.serialize(src.configuration))
                }
                is AdditionalStep.Survey -> {
                    addProperty("step_type", "survey")
                    // Nested as survey.asked_on, the exact path the reader looks up.
                    add("survey", JsonObject().apply { addProperty("asked_on", src.askedOn) })
                }
                is AdditionalStep.Unknown -> addProperty("step_type", "unknown")
            }
        }
}
