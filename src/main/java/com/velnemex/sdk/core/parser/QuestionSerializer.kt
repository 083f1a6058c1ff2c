/*
 * Writes a survey question as a flat JSON object holding id, text and a "type" tag, which
 * QuestionDeserializer reads to pick the subtype. Only multiple-choice questions add
 * allow_multiple and a propositions array.
 */
package com.velnemex.sdk.core.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.sdk.features.survey.model.Survey
import java.lang.reflect.Type

class QuestionSerializer : JsonSerializer<Survey.Question> {
    override fun serialize(
        src: Survey.Question?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        return JsonObject().apply {
            addProperty("id", src.id)
            addProperty("text", src.text)
            when (src) {
                is Survey.Question.MultipleChoice -> {
                    addProperty("type", "multiple_choice")
                    addProperty("allow_multiple", src.allowMultiple)
                    // When the context is null, add receives null and Gson's JsonObject stores
                    // JSON null under "propositions".
                    add("propositions", context?.serialize(src.propositions))
                }
                is Survey.Question.Binary -> {
                    addProperty("type", "binary")
                }
                is Survey.Question.Open -> {
                    addProperty("type", "open")
                }
            }
        }
    }
}
