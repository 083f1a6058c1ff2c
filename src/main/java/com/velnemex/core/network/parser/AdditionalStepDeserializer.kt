/*
 * Gson deserializer registered for AdditionalStep. It never lets a bad step fail the surrounding
 * parse: each JsonParseException raised inside the try becomes a logged Unknown.
 * AdditionalStepSerializer writes the same keys. Its step_type "unknown" comes back here as a
 * silent Unknown, so a written Unknown can be read again without a log entry.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.offers.submission.AdditionalStep
import com.velnemex.core.models.entities.offers.submission.ProofCaptureConfiguration
import java.lang.reflect.Type

/**
 * Reads a step by its step_type: a survey needs its title and survey.asked_on, a proof capture its
 * title and a valid proof_capture configuration. Anything missing, or an unknown step, gives
 * Unknown; a step_type this version does not know is logged.
 */
class AdditionalStepDeserializer(private val exceptionLogger: IExceptionLogger) : JsonDeserializer<AdditionalStep> {
    /**
     * Returns a non-null step for every input, because any JsonParseException inside the try ends
     * as Unknown.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): AdditionalStep {
        if (json == null || !json.isJsonObject) return AdditionalStep.Unknown()
        val jsonObject = json.asJsonObject
        return try {
            // A title that is absent or not a primitive becomes null. That makes either known step
            // type fall back to Unknown, without a log entry.
            val title = jsonObject["title"]?.takeIf { it.isJsonPrimitive }?.asString
            // A missing step_type is null and reaches the else branch, so it is logged like an
            // unrecognised value. Only "unknown" gives Unknown silently.
            when (jsonObject["step_type"]?.takeIf { it.isJsonPrimitive }?.asString) {
                "proof_capture" -> {
                    // The nested configuration is read through the context, so any adapter Gson
                    // has for ProofCaptureConfiguration applies. A JsonParseException it raises
                    // lands in the catch below.
                    val configuration = jsonObject["proof_capture"]
                        ?.let { context.deserialize<ProofCaptureConfiguration?>(it, ProofCaptureConfiguration::class.java) }
                    if (title != null && configuration != null && configuration.isValid()) {
                        AdditionalStep.ProofCapture(title, configuration)
                    } else {
                        AdditionalStep.Unknown()
                    }
                }
                "survey" -> {
                    val askedOn = jsonObject["survey"]?.takeIf { it.isJsonObject }?.asJsonObject
                        ?.get("asked_on")?.takeIf { it.isJsonPrimitive }?.asString
                    // Example: {"title":"T","step_type":"survey","survey":{"asked_on":"x"}} gives
                    // Survey("T", "x"). Without asked_on, or with survey not an object, it gives
                    // Unknown.
                    if (title != null && askedOn != null) AdditionalStep.Survey(title, askedOn) else AdditionalStep.Unknown()
                }
                "unknown" -> AdditionalStep.Unknown()
                else -> throw JsonParseException("Invalid step_type")
            }
        } catch (e: JsonParseException) {
            exceptionLogger.logException(e)
            AdditionalStep.Unknown()
        }
    }
}
